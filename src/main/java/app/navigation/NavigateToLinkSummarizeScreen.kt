package app.navigation

import androidx.navigation.NavHostController

class NavigateToLinkSummarizeScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        // popBackStack() runs before navigate(), in the same order as NavigateToChooseScanTypeScreen.
        navigator.popBackStack()
        navigator.navigate("link_summarize_screen")
    }
}
