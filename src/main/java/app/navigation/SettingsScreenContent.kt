/*
 * Destination content for settings. It passes the caller's MutableState as darkMode, so any write
 * SettingsScreen makes lands in the state the caller holds. Every navigation callback is built
 * anew on each composition from the stored controller, and the logout callback opens the
 * logout_screen sheet on top of settings.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.PurchaseHelper
import app.feedback.SettingsScreen

class SettingsScreenContent(
    private val enabled: MutableState<Boolean>,
    private val navigator: NavHostController,
    private val viewModel: PurchaseHelper,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * scope and entry are ignored; enabled is passed as darkMode.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SettingsScreen(
            darkMode = enabled,
            navigateToLanguages = NavigateToLanguagesScreen(navigator),
            navigateToUpgrade = NavigateToUpgradeFromSettings(navigator),
            navigateToSingIn = NavigateToSignInScreen(navigator),
            purchaseHelper = viewModel,
            navigateToLogout = { navigator.navigate("logout_screen") },
        )
    }
}
