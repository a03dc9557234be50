/*
 * Hands SplashScreen its two exits. Both are built on the stored controller and both navigate with
 * the shared NavigateOptionsBuilder, so each exit treats the back stack the same way and differs
 * only in its target route.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zentaro.conversai.ui.splash.SplashScreen

class SplashRouteContent(
    private val navigator: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * scope and entry are ignored; the splash leaves either for the home screen or for the
     * welcome screen.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SplashScreen(
            navigateToStartChat = StartChatNavAction(navigator),
            navigateToWelcome = NavigateToWelcomeScreen(navigator),
        )
    }
}
