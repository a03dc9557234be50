package app.navigation

import androidx.navigation.NavHostController

class NavigateToLinkSummarizeScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        val nav = navigator
        // popBackStack() runs before navigate(), in the same order as NavigateToChooseScanTypeScreen.
        nav.popBackStack()
        nav.navigate("link_summarize_screen")
    }
}
