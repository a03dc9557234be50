/*
 * Close callback for the fire-sale screen, which FireSaleScreenContent passes as onDismiss.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Pops the current entry, and popBackStack's Boolean result is discarded.
 */
internal class CloseFireSaleAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
