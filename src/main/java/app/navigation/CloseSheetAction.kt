/*
 * Closes the sheet by popping the top back stack entry and ignores the returned Boolean.
 */
package app.navigation

import androidx.navigation.NavHostController

class CloseSheetAction(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
