package app.navigation

import androidx.navigation.NavHostController

class NavigateToChooseScanTypeScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        // The order is fixed: popBackStack() runs first, then navigate() with choose_scan_type_screen.
        navigator.popBackStack()
        navigator.navigate("choose_scan_type_screen")
    }
}
