package app.navigation

import b5.e0_2

class RegisterWelcomeScreenAction(
    private val navigator: e0_2,
) : Function0<Unit> {
    /**
     * Calls k() with welcome_screen and NavigateOptionsBuilder, which applies PopUpToConfigurator.
     */
    override fun invoke() {
        navigator.k("welcome_screen", NavigateOptionsBuilder)
    }
}
