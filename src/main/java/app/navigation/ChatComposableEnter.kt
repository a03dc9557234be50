/*
 * Builds the enter transition used when navigation starts from the chat route pattern. It is a 400
 * ms slide with no delay that starts one full width to the right, through ChatRouteArgIntProvider.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object ChatComposableEnter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The route must equal the pattern string exactly, placeholders included, and a null route
     * yields null; with a width of 1080 the content starts at x = 1080.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (scope.initialState.destination.route == "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}") slideInHorizontally(
            tween(400, 0),
            ChatRouteArgIntProvider
        ) else null
}
