/*
 * Callback that SplashRouteContent passes as navigateToStartChat; it uses the same
 * NavigateOptionsBuilder as the welcome navigator.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Leaves the splash for the home screen, taking the splash off the back stack.
 */
class StartChatNavAction(
    private val navigator: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate("start_chat_screen", NavigateOptionsBuilder)
    }
}
