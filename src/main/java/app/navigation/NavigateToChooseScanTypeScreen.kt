package app.navigation

import b5.e0_2
import b5.j_2

class NavigateToChooseScanTypeScreen(
    private val navigator: e0_2,
) : Function0<Unit> {
    override fun invoke() {
        val nav = navigator
        // The order is fixed: m() runs first, then l() with choose_scan_type_screen.
        nav.m()
        j_2.l(nav, "choose_scan_type_screen")
    }
}
