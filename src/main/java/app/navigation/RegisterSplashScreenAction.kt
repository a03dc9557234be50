package app.navigation

import b5.e0_2

class RegisterSplashScreenAction(
    private val navigator: e0_2,
) : Function0<Unit> {
    /**
     * Calls k() with splash_screen and NavigateToUpgradeRoute as the second argument.
     */
    override fun invoke() {
        navigator.k("splash_screen", NavigateToUpgradeRoute)
    }
}
