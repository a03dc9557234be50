package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateOptionsBuilder : (NavOptionsBuilder) -> Unit {
    /**
     * Calls popUpTo on the receiver with PopUpToConfigurator and sets nothing else.
     */
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("splash_screen", PopUpToConfigurator)
    }
}
