/*
 * Hands the recognised text to the screen below under the key "ocr", then pops. With no previous
 * entry, only the pop happens.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class OcrResultHandler(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(result: String) {
        navController.previousBackStackEntry?.savedStateHandle?.set("ocr", result)
        navController.popBackStack()
    }
}
