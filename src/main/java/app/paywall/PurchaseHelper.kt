/*
 * Owns one BillingClient per activity and exposes billing state to the UI as flows: each
 * MutableStateFlow has a read-only StateFlow view, while other billing classes write the mutable
 * side directly (BillingSetupListener sets statusText, for example). Construction wires everything
 * at once: analytics first, then a client whose purchase updates go to billingListener, then the
 * connection whose result reaches BillingSetupListener. queryPurchases checks subscriptions first
 * and checks in-app products only when no purchased subscription is found.
 */
package app.paywall

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class PurchaseHelper(
    val activity: Activity
) {
    lateinit var purchase: Purchase
    lateinit var productDetails: ProductDetails
    private val scope = CoroutineScope(Dispatchers.IO)
    val priceText = MutableStateFlow("")
    val priceTextFlow: StateFlow<String> = priceText.asStateFlow()
    val periodText = MutableStateFlow("")
    val periodTextFlow: StateFlow<String> = periodText.asStateFlow()
    val descriptionText = MutableStateFlow("")
    val descriptionTextFlow: StateFlow<String> = descriptionText.asStateFlow()
    lateinit var firebaseAnalytics: FirebaseAnalytics
    val purchasing = MutableStateFlow(false)
    val purchasingFlow: StateFlow<Boolean> = purchasing.asStateFlow()
    val statusText = MutableStateFlow("Initializing...")
    val statusTextFlow: StateFlow<String> = statusText.asStateFlow()
    /**
     * purchased is private, so outside code can only read purchasedFlow and can set it only to
     * true, through markPurchased; nothing here ever resets it to false.
     */
    private val purchased = MutableStateFlow(false)
    val purchasedFlow: StateFlow<Boolean> = purchased.asStateFlow()
    /**
     * Property initializers run in declaration order before the init block, so billingListener
     * already exists when the client builder registers it.
     */
    val billingListener = BillingUpdateListener(this)
    lateinit var billingClient: BillingClient

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        billingClient = BillingClient.newBuilder(activity).setListener(billingListener).enablePendingPurchases().build()
        billingClient.startConnection(BillingSetupListener(this))
    }

    /**
     * Only the acknowledgement of a purchase marks it.
     */
    fun markPurchased() {
        purchased.value = true
    }

    /**
     * Answers true when the Play account holds a purchased subscription or one-time product, false otherwise
     * (also when the query fails).
     */
    fun queryPurchases(callback: (Boolean) -> Unit) {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { subsResult, subs ->
            if (subsResult.responseCode == BillingClient.BillingResponseCode.OK && subs.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                callback(true)
            } else {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                ) { result, products ->
                    callback(result.responseCode == BillingClient.BillingResponseCode.OK && products.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                }
            }
        }
    }
}
