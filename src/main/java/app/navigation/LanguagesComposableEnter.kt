/*
 * Builds the enter transition used when navigation starts from languages_screen. It is a 400 ms
 * slide with no delay from a negated full width, so with a width of 1080 the content starts at x =
 * -1080, past the left edge, and moves right to 0.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object LanguagesComposableEnter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Reads initialState rather than targetState; null for every route except languages_screen.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (scope.initialState.destination.route == "languages_screen") slideInHorizontally(
            tween(400, 0),
            NegateIntLambda
        ) else null
}
