package app.navigation

import androidx.navigation.NavHostController

class NavigateToCameraScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        // popBackStack() runs first, so navigate() acts on the navigator after that call.
        navigator.popBackStack()
        navigator.navigate("camera_screen")
    }
}
