/*
 * Dismisses the sheet by popping the top back stack entry and ignores the result.
 */
package app.navigation

import androidx.navigation.NavHostController

class SheetDismissAction(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
