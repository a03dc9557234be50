/*
 * Destination content for the home screen. Starting a chat goes through
 * ChatWithDefaultTextNavigator, which encodes the name, role, examples and default text into the
 * chat route. The upgrade callback and that navigator are both built from the stored controller on
 * each composition.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.paywall.PurchaseHelper
import app.chat.ui.StartChatScreen

class StartChatScreenContent(
    private val viewModel: PurchaseHelper,
    private val navigator: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * scope and entry are ignored; the injected PurchaseHelper goes in as purchaseHelper, while
     * the view models keep their defaults.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StartChatScreen(
            navigateToChat = ChatWithDefaultTextNavigator(navigator),
            navigateToUpgrade = NavigateToUpgradeScreen(navigator),
            purchaseHelper = viewModel
        )
    }
}
