/*
 * Picks a vertical enter transition from the route that navigation starts at. It covers
 * settings_screen, start_chat_screen and the chat route pattern, and each of these gets its own
 * pass-through height provider.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

internal object SettingsOrChatEnter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Matching uses exact string equality on initialState's route, and a null route falls to else.
     * Each provider returns the full height, so a 2000 px tall container makes the content start
     * at y = 2000, below the screen, and rise to 0 over 400 ms.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // Uses slideInVertically rather than slideInHorizontally; settings, start chat and the chat
        // pattern share tween(400, 0),
        // and anything else yields null.
        return when (scope.initialState.destination.route) {
            "settings_screen" -> slideInVertically(
                tween(400, 0),
                SettingsArgIntProvider
            )

            "start_chat_screen" -> slideInVertically(
                tween(400, 0),
                StartChatArgIntProvider
            )

            "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}" -> slideInVertically(
                tween(400, 0),
                ChatArgIntProvider
            )

            else -> null
        }
    }
}
