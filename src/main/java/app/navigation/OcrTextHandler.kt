package app.navigation

import androidx.navigation.NavHostController

class OcrTextHandler(
    private val navigator: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(result: String) {
        val nav = navigator
        // If previousBackStackEntry is null, the result is dropped, yet popBackStack() still runs.
        val entry = nav.previousBackStackEntry
        val handle = entry?.savedStateHandle
        handle?.set("ocr", result)
        nav.popBackStack()
    }
}
