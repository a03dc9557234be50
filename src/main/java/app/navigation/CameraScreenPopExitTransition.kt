/*
 * Chooses the camera destination's pop-exit animation by comparing the route being returned to
 * with the chat route template. A match gives a 400 ms horizontal slide whose end offset comes
 * from CameraPopExitSlideOffset, so the screen leaves by one full width to the right; any other
 * target gets no slide from this object.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Pop-exit slide, used only when the target is the chat route. Every other target gets null.
 */
internal object CameraScreenPopExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // The match is an exact template string, so renaming the route or its arguments means
        // updating this text.
        return if (scope.targetState.destination.route == "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}") {
            slideOutHorizontally(
                animationSpec = tween(durationMillis = 400),
                targetOffsetX = CameraPopExitSlideOffset
            )
        } else null
    }
}
