package app.navigation

import b5.e0_2
import b5.j_2

internal class NavigateToSignInScreen(
    private val navigator: e0_2,
) : Function0<Unit> {
    /**
     * Calls l() with sign_in and no preceding m() call.
     */
    override fun invoke() =
        j_2.l(navigator, "sign_in")
}
