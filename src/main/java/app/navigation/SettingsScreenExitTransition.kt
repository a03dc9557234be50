package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object SettingsScreenExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? {
        // Matches the same route as SettingsScreenTransition but uses SettingsSlideOffset, so the
        // screen leaves by its full width toward the right.
        return if (it.targetState.destination.route == "settings_screen") {
            slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = 400,
                ),
                targetOffsetX = SettingsSlideOffset,
            )
        } else {
            null
        }
    }
}
