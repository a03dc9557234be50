/*
 * Decides what dismissing the paywall does by checking view-model state in priority order and
 * calling exactly one of three callbacks.
 */
package app.paywall

import com.zentaro.conversai.ui.upgrade.UpgradeViewModel

class PaywallDismissAction(
    private val viewModel: UpgradeViewModel,
    private val onContinue: () -> Unit,
    private val onFireSale: () -> Unit,
    private val onSkip: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when {
            // The fire-sale branch is checked first and marks itself seen before calling
            // onFireSale; a purchase in progress skips; otherwise onboarding is recorded as seen
            // before continuing.
            !viewModel.isFireSaleSeenUseCase() &&
                    viewModel.isFirstCreditZeroUseCase() -> {
                viewModel.setFireSaleSeenUseCase()
                onFireSale()
            }
            viewModel.isPurchasingState.value -> onSkip()
            else -> {
                viewModel.repository.setOnboardingSeen(true)
                onContinue()
            }
        }
    }
}
