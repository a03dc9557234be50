/*
 * Handles the result of the Play Billing connection that PurchaseHelper starts: on success it sets
 * the helper's status text and queries details for one subscription product, passing the reply to
 * a ProductDetailsLoader on the same helper; a failed connection or a later disconnect only
 * changes that status text.
 */
package app.paywall

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList

class BillingSetupListener(private val helper: PurchaseHelper) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            helper.statusText.value = "Billing Client Connected"
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("chatai_pro")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                ).build()

            // helper.billingClient is assigned in the helper's init before startConnection is
            // called, so it is already set by the time this callback runs.
            helper.billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                ProductDetailsLoader(helper)
            )
        } else {
            helper.statusText.value = "Billing Client Connection Failure"
        }
    }

    override fun onBillingServiceDisconnected() {
        helper.statusText.value = "Billing Client Connection Lost"
    }
}
