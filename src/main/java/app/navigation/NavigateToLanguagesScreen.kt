package app.navigation

import androidx.navigation.NavHostController

class NavigateToLanguagesScreen(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Calls navigate() with languages_screen directly, with no popBackStack() call first.
     */
    override fun invoke() =
        navigator.navigate("languages_screen")
}
