/*
 * Picks how firesale_screen slides in, based on the route the user came from. settings_screen,
 * start_chat_screen and the chat route pattern each give a 400 ms horizontal slide with their own
 * start offset, and any other origin gets null. The chat case compares the pattern with its
 * placeholders, because destination.route holds the pattern, so it must match the graph's string
 * exactly.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SettingsTransitionSelector : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return when (scope.initialState.destination.route) {
            "settings_screen" -> slideInHorizontally(
                animationSpec = tween(durationMillis = 400),
                initialOffsetX = SettingsRouteSlideOffset
            )
            "start_chat_screen" -> slideInHorizontally(
                animationSpec = tween(durationMillis = 400),
                initialOffsetX = StartChatRouteSlideOffset
            )
            "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}" -> slideInHorizontally(
                animationSpec = tween(durationMillis = 400),
                initialOffsetX = ChatRouteSlideOffset
            )
            else -> null
        }
    }
}
