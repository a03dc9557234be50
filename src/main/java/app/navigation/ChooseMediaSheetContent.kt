/*
 * Sheet content that routes the media-type sheet's camera, link, pro and dismiss callbacks to
 * small navigation objects built on one controller. New objects are made on every composition, and
 * the ColumnScope and entry parameters are never read.
 */
package app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.coroutines.ChooseMediaTypeBottomSheet

/**
 * Compose content for action item entry point sheet.
 */
class ChooseMediaSheetContent(
    private val navController: NavHostController,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    /**
     * Both parameters go unused, so every display of the sheet renders the same way.
     */
    @Composable
    override operator fun invoke(
        bottomSheet: ColumnScope,
        it: NavBackStackEntry,
    ) {
        // All four actions share this NavHostController, so each one acts on the same back stack
        // that is showing this sheet.
        ChooseMediaTypeBottomSheet(
            onCameraClick = NavigateToChooseScanTypeScreen(navController),
            onLinkClick = NavigateToLinkSummarizeScreen(navController),
            onProClick = NavigateToFiresaleAction(navController),
            onDismiss = CloseSheetAction(navController),
        )
    }
}
