package app.navigation

import androidx.navigation.NavHostController

class NavigateToChooseScanTypeScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        val nav = navigator
        // The order is fixed: popBackStack() runs first, then navigate() with choose_scan_type_screen.
        nav.popBackStack()
        nav.navigate("choose_scan_type_screen")
    }
}
