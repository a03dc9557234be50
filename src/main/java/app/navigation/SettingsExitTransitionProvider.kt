/*
 * Gives sign_in its slide out only when it is popped back to settings_screen: a 400 ms horizontal
 * slide toward SettingsExitSlideOffset. Popping to any other route returns null, so only the
 * settings path gets this slide.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SettingsExitTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return if (scope.targetState.destination.route == "settings_screen") {
            slideOutHorizontally(
                animationSpec = tween(durationMillis = 400),
                targetOffsetX = SettingsExitSlideOffset
            )
        } else null
    }
}
