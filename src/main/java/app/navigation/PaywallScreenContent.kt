/*
 * Destination content that hands the paywall its PurchaseHelper and three exits. A purchase and a
 * dismissal each get their own SheetDismissAction with the same behaviour, and the fire-sale exit
 * gets NavigateToFiresaleAction, the same callback the media sheet uses for its pro button. The
 * scope and entry parameters are never read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.PurchaseHelper
import app.paywall.PaywallScreen

/**
 * Compose content for the paywall screen destination.
 */
class PaywallScreenContent(
    private val paywall: PurchaseHelper,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // All paywall exits use one controller: a purchase and a dismissal pop back, and the fire
        // sale replaces this entry with firesale_screen.
        PaywallScreen(
            purchaseHelper = paywall,
            onPurchased = SheetDismissAction(navController),
            onDismiss = SheetDismissAction(navController),
            onFireSale = NavigateToFiresaleAction(navController),
        )
    }
}
