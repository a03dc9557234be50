/*
 * Gives the outgoing screen a 400 ms horizontal slide only when the destination being entered is
 * the chat route; any other target gets null, which leaves the default exit animation in place.
 * The string must match the declared pattern exactly, placeholders included, because
 * destination.route holds that pattern and not the filled-in values.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object ChatScreenExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
        if (it.targetState.destination.route == "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}") {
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
