/*
 * Sets "is_delete" to true on the screen below, then pops. After the pop, that entry would no
 * longer be the previous one.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class DeleteHistoryAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.previousBackStackEntry?.savedStateHandle?.set("is_delete", true)
        navController.popBackStack()
    }
}
