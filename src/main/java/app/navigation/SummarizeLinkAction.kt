package app.navigation

import androidx.navigation.NavHostController

class SummarizeLinkAction(
    private val navController: NavHostController,
) : (String, String) -> Unit {
    override operator fun invoke(link: String, content: String) {
        // Both values are written before the pop; with no current entry, the null-safe calls skip
        // both writes.
        navController.currentBackStackEntry?.savedStateHandle?.set("link_summarize", link)
        navController.currentBackStackEntry?.savedStateHandle?.set("link_summarize_content", content)
        navController.popBackStack()
    }
}
