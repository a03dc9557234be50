package app.navigation

import app.paywall.PurchaseHelper
import app.chat.ui.StartChatScreen
import b5.e0_2
import b5.g_2
import f1.k_2

class ChatRouteContent(
    private val viewModel: PurchaseHelper,
    private val navigator: e0_2,
) : Function4<m0.z_2, g_2, k_2, Int, Unit> {
    /**
     * scope, entry and changed are ignored; the injected PurchaseHelper goes in as
     * purchaseViewModel, while viewModel and modifier stay null.
     */
    override fun invoke(scope: m0.z_2, entry: g_2, composer: k_2, changed: Int) {
        StartChatScreen(
            navigator = ChatRouteNavigator2(navigator),
            onUpgradeClick = UpgradeNavAction(navigator),
            modifier = null,
            viewModel = null,
            purchaseViewModel = viewModel,
            composer = composer,
            changed = 32768,
            defaultsMask = 12
        )
    }
}
