/*
 * Picks the slide used when a screen comes back into view. It slides in horizontally over 400 ms
 * from NegateStartSlideOffset only when the entry leaving is the chat route pattern, and any other
 * origin gets null. The graph uses it as popEnterTransition.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object ChatEnterTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return if (scope.initialState.destination.route == "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}") {
            slideInHorizontally(
                animationSpec = tween(durationMillis = 400),
                initialOffsetX = NegateStartSlideOffset
            )
        } else null
    }
}
