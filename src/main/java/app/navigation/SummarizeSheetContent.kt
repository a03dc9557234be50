package app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.coroutines.LinkInputScreen

/**
 * Compose content for summarize entry point sheet.
 */
class SummarizeSheetContent(
    private val navController: NavHostController,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        bottomSheet: ColumnScope,
        it: NavBackStackEntry,
    ) {
        // Submitting stores the link and its content in the previous entry's saved state, then
        // closes the sheet through SummarizeLinkAction.
        LinkInputScreen(
            onBack = CloseSheetAction(navController),
            onSubmit = SummarizeLinkAction(navController),
        )
    }
}
