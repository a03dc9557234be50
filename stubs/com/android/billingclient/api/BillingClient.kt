// Stand-in for Google Play Billing's client (com.android.billingclient:billing): Play's billing service cannot be
// reached here. The stand-in connects, offers no products and the account owns nothing (unpaid); only a test's own
// call (addOwnedPurchase, or a purchase the RevenueCat stand-in lets through) gives it purchases. Answers come at once,
// on the calling thread.
package com.android.billingclient.api

import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), emptyList())
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned[params.productType].orEmpty().toList())
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val consumed = owned[ProductType.INAPP]?.removeAll { it.purchaseToken == params.purchaseToken } == true
        listener.onConsumeResponse(
            BillingResult(if (consumed) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED),
            params.purchaseToken
        )
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val isOwned = owned.values.any { list -> list.any { it.purchaseToken == params.purchaseToken } }
        // Gives OK for an owned token but leaves that Purchase's isAcknowledged as it was, so a
        // later queryPurchasesAsync still reports it unacknowledged; with the real client, queried
        // purchases show the acknowledgement.
        listener.onAcknowledgePurchaseResponse(
            BillingResult(if (isOwned) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)
        )
    }

    companion object {
        /** The Play account's purchases by product type: none unless a test's own call adds some. */
        private val owned = mutableMapOf<String, MutableList<Purchase>>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        @JvmStatic
        fun addOwnedPurchase(productType: String, purchase: Purchase) {
            owned.getOrPut(productType) { mutableListOf() }.add(purchase)
        }

        @JvmStatic
        fun clearOwnedPurchases() = owned.clear()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
