package app.navigation

import app.signin.SignInScreen
import b5.e0_2
import b5.g_2
import f1.k_2

class ContentScreenRoute(
    private val navigator: e0_2,
) : Function4<m0.z_2, g_2, k_2, Int, Unit> {
    /**
     * scope, entry and flags are ignored; only composer is forwarded, with changed fixed at 0 and
     * defaultsMask 4.
     */
    override fun invoke(scope: m0.z_2, entry: g_2, composer: k_2, flags: Int) {
        SignInScreen(
            onContinueWithoutRegistration = StartChatNavAction(navigator),
            onSignInGoogle = RegisterWelcomeScreenAction(navigator),
            modifier = null,
            composer = composer,
            changed = 0,
            defaultsMask = 4,
        )
    }
}
