/*
 * Returns an ExitTransition, not an enter one. When the destination being navigated to is
 * settings_screen, the outgoing screen slides out over 400 ms using NegateSlideOffset, and any
 * other target gets null. SettingsScreenExitTransition matches the same route with another offset.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object SettingsScreenTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
        if (it.targetState.destination.route == "settings_screen") {
            slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = 400,
                ),
                targetOffsetX = NegateSlideOffset,
            )
        } else {
            null
        }
}
