package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object LanguagesScreenExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Yields a result only when targetState's route is exactly languages_screen; every other route gives
     * null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (scope.targetState.destination.route == "languages_screen") slideOutHorizontally(
            tween(400, 0),
            NegateSlideOffset
        ) else null
}
