/*
 * Turns a purchase result into the pro unlock. The collector is itself a function taking a store
 * transaction and customer info, so it can be passed wherever such a callback is expected. When
 * the "pro" entitlement is active, it launches unlockProSuspend in the given scope, which builds
 * an UnlockProCoroutine from the same arguments and runs its unlock.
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

class ProEntitlementCollector(
    private val context: Context,
    private val packages: State<Map<String, Package>>,
    private val viewModel: UpgradeViewModel,
    private val source: String,
    private val onUnlockedLambda: () -> Unit,
    private val scope: CoroutineScope
) : (StoreTransaction?, CustomerInfo) -> Unit {
    override operator fun invoke(storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) {
        val proEntitlement = customerInfo.entitlements["pro"]
        // A missing entitlement gives null, which the == true comparison treats like an inactive
        // one, so nothing is launched; the transaction argument is never read.
        if (proEntitlement?.isActive == true) {
            scope.launch {
                unlockProSuspend(
                    source = source,
                    context = context,
                    viewModel = viewModel,
                    onUnlocked = onUnlockedLambda,
                    packages = packages
                )
            }
        }
    }
}

/**
 * The unlock a successful purchase leads to: analytics, the stored pro flag, the toast, then onUnlocked.
 */
suspend fun unlockProSuspend(
    source: String,
    context: Context,
    viewModel: UpgradeViewModel,
    onUnlocked: () -> Unit,
    packages: State<Map<String, Package>>
) {
    UnlockProCoroutine(source, context, viewModel, onUnlocked, packages).unlock()
}
