/*
 * Restores store purchases through the shared RevenueCat instance, and on success hands the
 * CustomerInfo to EntitlementStateUpdater to raise the paywall flag.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith

class RestorePurchasesAction(
    private val needsPaywall: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        Purchases.sharedInstance.restorePurchasesWith(
            onSuccess = EntitlementStateUpdater(needsPaywall)
        )
    }
}
