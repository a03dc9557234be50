/*
 * Pops the current entry before navigating, so the firesale screen replaces the current screen and
 * is not stacked on top of it.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToFiresaleAction(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
        navController.navigate("firesale_screen")
    }
}
