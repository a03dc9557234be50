/*
 * Chooses how the chat screen slides out when it is popped, based on the route being returned to.
 * start_chat_screen, ai_assistants_screen and history_screen each get a 400 ms horizontal slide
 * with their own target offset, and any other target gets null. For example, popping chat back to
 * history_screen slides it toward HistoryRouteSlideOffset.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ChatRouteTransitionSelector : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return when (scope.targetState.destination.route) {
            "start_chat_screen" -> slideOutHorizontally(
                animationSpec = tween(durationMillis = 400),
                targetOffsetX = ExitSlideOffset
            )
            "ai_assistants_screen" -> slideOutHorizontally(
                animationSpec = tween(durationMillis = 400),
                targetOffsetX = StartSlideOffset
            )
            "history_screen" -> slideOutHorizontally(
                animationSpec = tween(durationMillis = 400),
                targetOffsetX = HistoryRouteSlideOffset
            )
            else -> null
        }
    }
}
