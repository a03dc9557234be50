package app.navigation

import b5.e0_2
import b5.j_2

class NavigateToLinkSummarizeScreen(
    private val navigator: e0_2,
) : Function0<Unit> {
    override fun invoke() {
        val nav = navigator
        // m() runs before l(), in the same order as NavigateToChooseScanTypeScreen.
        nav.m()
        j_2.l(nav, "link_summarize_screen")
    }
}
