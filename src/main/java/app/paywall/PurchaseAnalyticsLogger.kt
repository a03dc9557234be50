/*
 * Handles the Play Billing acknowledgement result for one purchase. On OK it logs a Firebase
 * purchase event, sets the helper's status text and calls markPurchased; on any other code it only
 * sets an error status.
 */
package app.paywall

import androidx.core.os.bundleOf
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Acknowledgement callback: only an acknowledged purchase is logged and marks the helper purchased.
 */
class PurchaseAnalyticsLogger(
    private val helper: PurchaseHelper,
    private val purchase: Purchase
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The item id joins all product ids with a comma and a space, so products a and b are
            // logged as "a, b".
            helper.firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.PURCHASE,
                bundleOf(FirebaseAnalytics.Param.ITEM_ID to purchase.products.joinToString())
            )
            helper.statusText.value = "Purchase Completed"
            helper.markPurchased()
        } else {
            helper.statusText.value = "Purchase Error"
        }
    }
}
