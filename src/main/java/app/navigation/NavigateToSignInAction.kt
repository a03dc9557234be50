/*
 * Swaps the current screen for sign-in; because the pop comes first, going back from sign-in skips
 * the screen it replaced.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToSignInAction(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
        navController.navigate("sign_in")
    }
}
