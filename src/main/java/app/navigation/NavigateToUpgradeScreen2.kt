package app.navigation

import b5.e0_2
import b5.j_2

internal class NavigateToUpgradeScreen2(
    private val navigator: e0_2,
) : Function0<Unit> {
    /**
     * Passes only the route to l(), with no m() call beforehand.
     */
    override fun invoke() =
        j_2.l(navigator, "upgrade_screen")
}
