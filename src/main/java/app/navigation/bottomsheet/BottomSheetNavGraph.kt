/*
 * Graph-building extension that looks up the BottomSheetNavigator in the graph's provider, wraps
 * the given content in that navigator's Destination, assigns the route and adds the destination.
 * The content later runs in a ColumnScope with the destination's back stack entry, which
 * SheetContentHost supplies.
 */
package app.navigation.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

/**
 * Registers the sheet content as a destination under this route. It needs a BottomSheetNavigator
 * in the graph's provider, or the navigator lookup throws.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.bottomSheet(
    route: String,
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit
) {
    // Both lists are empty, so the argument and deep-link loops below add nothing.
    val arguments: List<NamedNavArgument> = emptyList()
    val deepLinks: List<NavDeepLink> = emptyList()
    addDestination(
        BottomSheetNavigator.Destination(
            provider[BottomSheetNavigator::class],
            content
        ).apply {
            // The route is set before the destination is added, so it is registered under this
            // exact string, the one callers pass to navigate.
            this.route = route
            arguments.forEach { (argumentName, argument) ->
                addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                addDeepLink(deepLink)
            }
        }
    )
}
