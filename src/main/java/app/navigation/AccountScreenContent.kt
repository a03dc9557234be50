package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.Paywall
import app.paywall.PaywallScreen

/**
 * Compose content for the paywall screen destination.
 */
class AccountScreenContent(
    private val paywall: Paywall,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // All paywall exits use one controller: history pops back, index replaces this entry with
        // sign_in, and firesale replaces it with firesale_screen.
        PaywallScreen(
            paywall = paywall,
            navigateToHistory = SheetDismissAction(navController),
            navigateToIndex = NavigateToSignInAction(navController),
            navigateToFiresale = NavigateToFiresaleAction(navController),
        )
    }
}
