package app.navigation

import b5.e0_2
import b5.j_2

class NavigateToLanguagesScreen(
    private val navigator: e0_2,
) : Function0<Unit> {
    /**
     * Calls l() with languages_screen directly, with no m() call first.
     */
    override fun invoke() =
        j_2.l(navigator, "languages_screen")
}
