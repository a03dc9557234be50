/*
 * Upgrade callback for the settings screen; plain navigate pushes upgrade_screen on top, so Back
 * returns to settings.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToUpgradeFromSettings(
    private val navigator: NavHostController,
) : Function0<Unit> {
    /**
     * Passes only the route to navigate(), with no popBackStack() call beforehand.
     */
    override fun invoke() =
        navigator.navigate("upgrade_screen")
}
