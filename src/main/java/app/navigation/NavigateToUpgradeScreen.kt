/*
 * Pushes a new upgrade_screen entry on each call. The graph builds that screen with
 * purchaseHelper.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToUpgradeScreen(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "upgrade_screen")
    }
}
