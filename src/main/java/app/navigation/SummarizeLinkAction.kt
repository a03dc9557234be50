package app.navigation

import androidx.navigation.NavHostController

class SummarizeLinkAction(
    private val navController: NavHostController,
) : (String, String) -> Unit {
    override operator fun invoke(link: String, content: String) {
        // Both values are written to the entry below the sheet before the pop; with no previous
        // entry, the null-safe calls skip both writes.
        navController.previousBackStackEntry?.savedStateHandle?.set("link_summarize", link)
        navController.previousBackStackEntry?.savedStateHandle?.set("link_summarize_content", content)
        navController.popBackStack()
    }
}
