/*
 * Timer-end callback for the fire-sale screen; it behaves exactly like CloseFireSaleAction.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Pops the current entry, and the Boolean result of popBackStack is ignored.
 */
internal class FireSaleTimerEndAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
