/*
 * Pops the top back stack entry and ignores whether anything was popped.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
