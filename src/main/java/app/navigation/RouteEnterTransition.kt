/*
 * Chooses the incoming screen's enter animation from the route being left. Start chat, AI
 * assistants and history each give a 400 ms horizontal slide with their own starting offset. Any
 * other route, or a null route, returns null, so the default applies. HistorySlideOffset returns
 * the full width, so leaving history slides the new screen in from just beyond the right edge: at
 * 1080 px wide it moves from x = 1080 to 0.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object RouteEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(
        it: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
        when (it.initialState.destination.route) {
            "start_chat_screen" -> {
                slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = 400,
                    ),
                    initialOffsetX = StartSlideOffset,
                )
            }

            "ai_assistants_screen" -> {
                slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = 400,
                    ),
                    initialOffsetX = AiAssistantsSlideOffset,
                )
            }

            "history_screen" -> {
                slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = 400,
                    ),
                    initialOffsetX = HistorySlideOffset,
                )
            }

            else -> null
        }
}
