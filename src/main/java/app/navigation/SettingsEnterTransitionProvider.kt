/*
 * Gives sign_in its slide in only when it is reached from settings_screen: a 400 ms horizontal
 * slide starting at SettingsEnterSlideOffset. When it is reached from any other route, it returns
 * null and sets no slide here.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SettingsEnterTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return if (scope.initialState.destination.route == "settings_screen") {
            slideInHorizontally(
                animationSpec = tween(durationMillis = 400),
                initialOffsetX = SettingsEnterSlideOffset
            )
        } else null
    }
}
