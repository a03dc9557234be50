package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToSignInScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Calls l() with sign_in and no preceding m() call.
     */
    override fun invoke() =
        navigator.navigate("sign_in")
}
