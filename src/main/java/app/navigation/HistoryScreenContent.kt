/*
 * Reads this destination's NavBackStackEntry and gives HistoryScreen two navigation callbacks
 * together with the entry's SavedStateHandle.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.history.ui.HistoryScreen

/**
 * Content of the history_screen route. A row reopens its conversation by id; the delete sheet
 * answers through this entry's own saved state (the owner the NavHost provides to each destination).
 */
@Composable
internal fun HistoryScreenContent(navController: NavHostController) {
    // The cast throws if the local owner is not a NavBackStackEntry.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // A null id becomes an empty string before ChatRouteWithIdNavigator builds the route, and a
    // new navigator is made on every call.
    HistoryScreen(
        navigateToChat = { name, role, examples, id -> ChatRouteWithIdNavigator(navController)(name, role, examples, id ?: "") },
        navigateToDeleteConversations = { navController.navigate("delete_history_screen") },
        savedStateHandle = entry.savedStateHandle
    )
}
