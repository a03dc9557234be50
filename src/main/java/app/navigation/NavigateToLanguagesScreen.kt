package app.navigation

import androidx.navigation.NavHostController

class NavigateToLanguagesScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Calls l() with languages_screen directly, with no m() call first.
     */
    override fun invoke() =
        navigator.navigate("languages_screen")
}
