/*
 * Fills the scan-type sheet with ScanScreen and hands it three callbacks built on the stored
 * controller; dismissal goes to CloseScanTypeSheetAction, which pops the top entry, so the sheet
 * closes.
 */
package app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.coroutines.ScanScreen

/**
 * Holds only the controller, so one instance can serve every display of the sheet.
 */
class ChooseScanTypeSheetContent(
    private val navigator: NavHostController,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    /**
     * sheet and entry are ignored; each call builds fresh callback objects for camera,
     * OCR result and back.
     */
    @Composable
    override fun invoke(
        sheet: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        ScanScreen(
            onCameraClick = NavigateToCameraScreen(navigator),
            onTextResult = OcrTextHandler(navigator),
            onDismiss = CloseScanTypeSheetAction(navigator)
        )
    }
}
