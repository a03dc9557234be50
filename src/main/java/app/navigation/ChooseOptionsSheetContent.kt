package app.navigation

import app.paywall.PurchaseHelper
import app.feedback.SettingsScreen
import b5.e0_2
import b5.g_2
import f1.k_2
import f1.r1_2
import m0.z_2

class ChooseOptionsSheetContent(
    private val flags: Int,
    private val enabled: r1_2<Boolean>,
    private val navigator: e0_2,
    private val viewModel: PurchaseHelper,
) : Function4<z_2, g_2, k_2, Int, Unit> {
    /**
     * scope, entry and bits are ignored; enabled is passed as currentRoute.
     */
    override fun invoke(scope: z_2, entry: g_2, composer: k_2, bits: Int) {
        SettingsScreen(
            currentRoute = enabled,
            onNavigateToLanguages = NavigateToLanguagesScreen(navigator),
            onNavigateToPremium = NavigateToUpgradeScreen2(navigator),
            onNavigateToSignIn = NavigateToSignInScreen(navigator),
            parentNavController = null,
            navController = null,
            purchaseViewModel = viewModel,
            composer = composer,
            changed = (flags shr 6 and 0xe) or 0x200000,
            defaultsMask = 48,
        )
    }
}
