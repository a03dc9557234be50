/*
 * Passes the caller's PurchaseHelper through unchanged as purchaseHelper, and wires both ways out
 * to separate callbacks that each pop the top entry, so the screen below shows again.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.paywall.FireSaleScreen
import app.paywall.PurchaseHelper

/**
 * Content of the firesale_screen route: closing it or the end of its timer pops it.
 */
@Composable
internal fun FireSaleScreenContent(chatState: PurchaseHelper, navController: NavHostController) {
    FireSaleScreen(
        purchaseHelper = chatState,
        onDismiss = CloseFireSaleAction(navController),
        onTimerEnd = FireSaleTimerEndAction(navController)
    )
}
