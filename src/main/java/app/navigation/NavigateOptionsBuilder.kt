package app.navigation

import b5.h0_2

internal object NavigateOptionsBuilder : Function1<h0_2, Unit> {
    /**
     * Hands the receiver to a() with PopUpToConfigurator and sets nothing else.
     */
    override fun invoke(navigate: h0_2) {
        navigate.a(PopUpToConfigurator)
    }
}
