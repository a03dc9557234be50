/*
 * Completes a purchase on the client side: unlock() reports a purchase event to AppsFlyer with the
 * package's formatted price, marks the app as pro through the view model, shows a welcome toast
 * and then calls onUnlocked. Prices are read from packagesState when unlock() runs.
 */
package app.paywall

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.core.content.edit
import toast.AppToast as CustomToast
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.revenuecat.purchases.Package
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel

class UnlockProCoroutine(
    val productId: String,
    val context: Context,
    val viewModel: UpgradeViewModel,
    val onUnlocked: () -> Unit,
    val packagesState: State<Map<String, Package>>,
) {
    fun unlock() {
        val eventValues = HashMap<String, Any>()
        // If productId is missing from the map, the safe-call chain yields null and toString()
        // turns it into the text "null", so the event is still sent.
        eventValues["af_revenue"] = getPackages(packagesState)[productId]?.product?.price?.formatted.toString()
        eventValues["af_price"] = packagesState.value[productId]?.product?.price?.formatted.toString()
        eventValues["af_content_type"] = "subscription"
        eventValues["af_content_id"] = productId
        eventValues["af_currency"] = "USD"
        val af = AppsFlyerLib.getInstance()
        af.logEvent(context, AFInAppEventType.PURCHASE, eventValues)

        viewModel.setProVersionUseCase(true)
        CustomToast.makeText(
            context,
            context.resources.getString(R.string.welcome_to_pro_version),
            Toast.LENGTH_LONG,
            true
        ).show()

        onUnlocked()
    }
}
