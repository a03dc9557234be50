/*
 * Picks a horizontal enter transition from the route that navigation starts at. Start chat, AI
 * assistants and history each give a 400 ms slide that moves leftward into place.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object StartChatOrHistoryEnter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Matching uses exact string equality on initialState's route, and a null route falls to else.
     * Each provider returns the width unchanged, so with a width of 1080 the content starts at x =
     * 1080 and moves to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // Three routes share slideInHorizontally and tween(400, 0); only the int function differs,
        // and unmatched
        // routes give null.
        return when (scope.initialState.destination.route) {
            "start_chat_screen" -> slideInHorizontally(
                tween(400, 0),
                IntValueExtractor
            )

            "ai_assistants_screen" -> slideInHorizontally(
                tween(400, 0),
                AiAssistantsArgIntProvider
            )

            "history_screen" -> slideInHorizontally(
                tween(400, 0),
                HistoryArgIntProvider
            )

            else -> null
        }
    }
}
