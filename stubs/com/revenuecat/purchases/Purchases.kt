// Stand-in for RevenueCat's Purchases SDK (com.revenuecat:purchases): its backend and Google Play cannot be reached here.
// It holds no offerings and answers unpaid. Only a test's own call gives it offerings (`offerings`) or makes a purchase
// succeed (`entitlementsOnPurchase`); a purchase that goes through is recorded in the Play Billing stand-in's account,
// as RevenueCat buys through Google Play.
package com.revenuecat.purchases

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor() {
    /** What a fetch of the offerings answers: none unless a test gives some. */
    var offerings: Offerings = Offerings(null, emptyMap())

    /** Entitlements a purchase grants. Empty: the store refuses every purchase. Set only by a test. */
    var entitlementsOnPurchase: Set<String> = emptySet()

    /** The customer: no entitlements until a purchase goes through. */
    var customerInfo: CustomerInfo = CustomerInfo(EntitlementInfos(emptyMap()))
        private set

    fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        // Never calls onError and answers at once; RevenueCat calls onError when the fetch fails.
        onSuccess(offerings)
    }

    fun purchase(
        purchaseParams: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
    ) {
        if (entitlementsOnPurchase.isEmpty()) {
            onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "Google Play cannot be reached"), false)
            return
        }
        // The activity goes unused: no Google Play purchase screen opens here, as it does through
        // RevenueCat.
        val product = purchaseParams.packageToPurchase.product
        val token = "stand-in-${product.id}-${System.nanoTime()}"
        BillingClient.addOwnedPurchase(
            if (product.type == ProductType.INAPP) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS,
            Purchase(listOf(product.id), token, Purchase.PurchaseState.PURCHASED, true)
        )
        val granted = entitlementsOnPurchase.associateWith { EntitlementInfo(it, true) }
        customerInfo = CustomerInfo(EntitlementInfos(customerInfo.entitlements.all + granted))
        onSuccess(StoreTransaction(listOf(product.id), token), customerInfo)
    }

    fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        // Answers the held customer without asking Google Play, where RevenueCat restores from the
        // store.
        onSuccess(customerInfo)
    }

    /** Back to the state of a fresh install: no offerings, no customer entitlements, purchases refused. */
    fun reset() {
        offerings = Offerings(null, emptyMap())
        entitlementsOnPurchase = emptySet()
        customerInfo = CustomerInfo(EntitlementInfos(emptyMap()))
    }

    companion object {
        /**
         * Ready without configure here; RevenueCat throws UninitializedPropertyAccessException
         * until Purchases is configured.
         */
        @JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (offerings: Offerings) -> Unit
) = getOfferings(onError, onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = { _, _ -> },
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit
) = purchase(purchaseParams, onError, onSuccess)

fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit
) = restorePurchases(onError, onSuccess)

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
