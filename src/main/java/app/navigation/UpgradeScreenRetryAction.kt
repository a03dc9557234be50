/*
 * Navigates to upgrade_screen again, pushing another entry on each call rather than reusing the
 * existing one.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class UpgradeScreenRetryAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("upgrade_screen")
    }
}
