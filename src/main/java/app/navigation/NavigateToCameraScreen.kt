package app.navigation

import b5.e0_2
import b5.j_2

class NavigateToCameraScreen(
    private val navigator: e0_2,
) : Function0<Unit> {
    override fun invoke() {
        // m() runs first, so l() acts on the navigator after that call.
        navigator.m()
        j_2.l(navigator, "camera_screen")
    }
}
