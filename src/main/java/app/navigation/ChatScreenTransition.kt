/*
 * Slides the incoming screen in over 400 ms when the screen being left is the chat route, which
 * pairs with ChatScreenExitTransition; any other origin gets null. The route must match the
 * declared chat pattern exactly, placeholders included.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object ChatScreenTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
        if (it.initialState.destination.route == "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}") {
            slideInHorizontally(
                animationSpec = tween(
                    durationMillis = 400,
                ),
                initialOffsetX = ChatSlideOffset,
            )
        } else {
            null
        }
}
