/*
 * Reads the current NavBackStackEntry and turns its route arguments into ChatScreen inputs, wiring
 * every chat action to the same controller.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.coroutines.ChatScreen

/**
 * Content of the chat route. Its own back stack entry (the owner the NavHost provides to each
 * destination) gives the route's arguments and the saved state the sheets and the camera write to.
 */
@Composable
internal fun ChatScreenContent(navController: NavHostController) {
    // The cast throws if the local owner is not a NavBackStackEntry.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // examples is split on | with empty parts dropped, so "a||b" gives [a, b] and an empty string
    // gives an empty list, while a missing argument stays null; a missing defaultText becomes an
    // empty string, and shared is always null here.
    ChatScreen(
        navigateToBack = NavigateBackAction(navController),
        navigateToUpgrade = NavigateToUpgradeScreen(navController),
        shared = null,
        example = entry.arguments?.getString("examples")?.split("|")?.filter(String::isNotEmpty),
        defaultText = entry.arguments?.getString("defaultText") ?: "",
        savedStateHandle = entry.savedStateHandle,
        navigateToChooseMedia = NavigateToMediaScreenAction(navController),
        navigateToScan = { navController.navigate("choose_scan_type_screen") },
        navigateToSummarize = { navController.navigate("link_summarize_screen") }
    )
}
