/*
 * Passes the whole controller to LogoutSheet, so any navigation after logout is decided there
 * rather than here.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.feedback.LogoutSheet

/**
 * Content of the logout_screen sheet, opened over the settings screen.
 */
@Composable
internal fun LogoutSheetContent(navController: NavHostController) {
    LogoutSheet(navController)
}
