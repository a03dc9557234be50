/*
 * Callback that sets a shared Compose flag to demand the paywall when the "pro" entitlement is
 * missing or inactive.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import com.revenuecat.purchases.CustomerInfo

class EntitlementStateUpdater(
    private val needsPaywall: MutableState<Boolean>
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val entitlement =
            customerInfo.entitlements["pro"]
        // A missing entitlement counts as inactive; an active one leaves the flag as it was.
        if (!(entitlement?.isActive ?: false)) {
            needsPaywall.value = true
        }
    }
}
