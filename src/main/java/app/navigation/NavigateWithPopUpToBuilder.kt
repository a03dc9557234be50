/*
 * Builds navigation options that pop everything above the navigator's root graph, save the popped
 * state through PopUpToSaveStateBuilder and restore any state already saved for the target.
 * Reading graph needs a graph to be set already.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigateWithPopUpToBuilder(
    private val navigator: NavController,
) : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        val navGraph = navigator.graph
        navOptionsBuilder.popUpTo(
            navGraph.id,
            PopUpToSaveStateBuilder,
        )
        // With launchSingleTop false, navigating to the route that is already on top adds another
        // entry and does not reuse the existing one.
        navOptionsBuilder.launchSingleTop = false
        navOptionsBuilder.restoreState = true
    }
}
