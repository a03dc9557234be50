/*
 * Pushes the choose_media_screen route, which the graph shows as a bottom sheet.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToMediaScreenAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "choose_media_screen")
    }
}
