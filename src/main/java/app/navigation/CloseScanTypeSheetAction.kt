/*
 * Dismiss callback that ChooseScanTypeSheetContent hands to ScanScreen; popping removes whatever
 * entry is on top.
 */
package app.navigation

import androidx.navigation.NavHostController

class CloseScanTypeSheetAction(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Only popBackStack() is called here; no route is passed.
     */
    override fun invoke() {
        navigator.popBackStack()
    }
}
