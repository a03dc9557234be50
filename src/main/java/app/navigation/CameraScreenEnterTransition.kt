/*
 * Chooses the camera destination's enter animation from the route of the entry being left,
 * comparing it with the full chat route template, argument placeholders included. The slide's
 * start offset comes from CameraEnterSlideOffset, which returns the full height.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

object CameraScreenEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Slides up from a full height below only when coming from the chat route; any other origin
     * gets null.
     */
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
        if (it.initialState.destination.route ==
            "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}"
        ) {
            slideInVertically(
                animationSpec = tween(
                    durationMillis = 400,
                ),
                initialOffsetY = CameraEnterSlideOffset,
            )
        } else {
            null
        }
}
