package app.navigation

import androidx.navigation.NavHostController

class OcrTextHandler(
    private val navigator: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(result: String) {
        // If previousBackStackEntry is null, the result is dropped, yet popBackStack() still runs.
        navigator.previousBackStackEntry?.savedStateHandle?.set("ocr", result)
        navigator.popBackStack()
    }
}
