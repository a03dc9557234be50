/*
 * Acts as a purchase callback taking a transaction and customer info, and unlocks pro features
 * only when the "pro" entitlement is active. Unlocking runs in a coroutine on the supplied scope,
 * which builds an UnlockProCoroutine from the stored context, view model, packages and completion
 * callback, then calls unlock.
 */
package app.paywall

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreTransaction
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProEntitlementListener (
    private val context: Context,
    private val packagesState: State<Map<String, Package>>,
    private val viewModelface: UpgradeViewModel,
    private val analyticsSource: String,
    private val onUpgradeDone: () -> Unit,
    private val coroutineScope: CoroutineScope,
) : Function2<StoreTransaction?, CustomerInfo, Unit> {

    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        val statusPro = customerInfo.entitlements["pro"]
        // A missing "pro" entitlement gives null, which fails this check just as an inactive one
        // does.
        if (statusPro?.isActive == true){
            coroutineScope.launch {
                // analyticsSource is passed on as the productId, and the transaction argument is
                // never used.
                UnlockProCoroutine(
                   productId = analyticsSource,
                    context = context,
                    viewModel = viewModelface,
                    onUnlocked = onUpgradeDone,
                    packagesState = packagesState,

                ).unlock()
            }
        }
    }
}
