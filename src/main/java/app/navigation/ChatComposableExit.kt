/*
 * Builds the exit transition used when navigation heads to the chat route pattern. Over 400 ms
 * with no delay, content slides out to a negated full width, so a width of 1080 ends at x = -1080,
 * past the left edge. Every other target, including a null route, yields null.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ChatComposableExit : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Reads targetState, unlike ChatComposableEnter's initialState, and pairs slideOutHorizontally
     * with negation.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (scope.targetState.destination.route == "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}") slideOutHorizontally(
            tween(400, 0),
            NegateIntLambdaChat
        ) else null
}
