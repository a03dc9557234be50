/*
 * Processes Play Billing purchase-update results, with a shared PurchaseHelper holding the client,
 * analytics, status text and current purchase. On an OK result with a purchase list, each purchase
 * is stored into the helper, then each purchased one is consumed and, if not yet acknowledged,
 * acknowledged with a PurchaseAnalyticsLogger as callback. The consume and acknowledge calls are
 * both started without waiting on each other. A user cancel or any other result logs an analytics
 * event and sets the helper's status text.
 */
package app.paywall

import androidx.core.os.bundleOf
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingUpdateListener(
    private val modelPurchase: PurchaseHelper,
): PurchasesUpdatedListener {

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // An OK result with a null list fails this check and falls through to the generic
        // "Purchase Error" branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null) {
            for (purchase in purchases) {
                with(modelPurchase) {
                    // The helper holds one purchase, so after the loop it keeps the last one in
                    // the list.
                    this.purchase = purchase
                    if(this.purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                    {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(this.purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
                            .build()

                        // The consume result is discarded, so nothing records whether consumption
                        // succeeded.
                        val listener = ConsumeResponseListener { _, _ -> }
                        billingClient.consumeAsync(consumeParams,listener)
                        if(this.purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            // Purchases that are already acknowledged are skipped, so each is
                            // acknowledged at most once.
                            if(!this.purchase.isAcknowledged) {
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(this.purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
                                    .build()

                                // The local loop variable shadows the helper's field here, though
                                // both hold the same purchase at this point.
                                val listener = PurchaseAnalyticsLogger(this, purchase)
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener)
                            }

                        }
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            with(modelPurchase) {
                // Both failure branches send the same "canceled" bundle value; only the event name
                // and status text differ.
                firebaseAnalytics.logEvent("purchase_user_canceled", bundleOf("subscription" to "canceled"))
                statusText.value = "Purchase Canceled"
            }
        } else {
            with(modelPurchase) {
                firebaseAnalytics.logEvent("purchase_error", bundleOf("subscription" to "canceled"))
                statusText.value = "Purchase Error"
            }
        }
    }


}
