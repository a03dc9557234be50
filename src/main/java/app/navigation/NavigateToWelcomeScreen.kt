/*
 * Used by SplashRouteContent as navigateToWelcome; it shares its navigate options with
 * StartChatNavAction and NavigateToSplashScreen.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToWelcomeScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Calls navigate() with welcome_screen and NavigateOptionsBuilder, which applies PopUpToConfigurator.
     */
    override fun invoke() {
        navigator.navigate("welcome_screen", NavigateOptionsBuilder)
    }
}
