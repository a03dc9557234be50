package app.navigation

import b5.e0_2

class PopBackStackAction3(
    private val navigator: e0_2,
) : Function0<Unit> {
    /**
     * Only m() is called here; no route is passed.
     */
    override fun invoke() {
        navigator.m()
    }
}
