/*
 * Builds both callbacks from the one controller on each composition; nothing is remembered, so the
 * sheet keeps no state of its own.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.history.ui.ClearHistorySection

/**
 * Content of the delete_history_screen sheet: Cancel closes it, confirming asks the history
 * screen below to delete everything and closes it.
 */
@Composable
internal fun DeleteHistorySheetContent(navController: NavHostController) {
    ClearHistorySection(
        onCancel = CloseSheetAction(navController),
        onConfirm = DeleteHistoryAction(navController)
    )
}
