package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToSignInScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Calls navigate() with sign_in and no preceding popBackStack() call.
     */
    override fun invoke() =
        navigator.navigate("sign_in")
}
