/*
 * Copies the first returned product into PurchaseHelper's details and text states. A non-OK result
 * or an empty list returns first, leaving the helper's earlier values in place.
 */
package app.paywall

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Keeps the first product found and shows its first price phase and description through the helper's texts.
 */
class ProductDetailsLoader(private val helper: PurchaseHelper) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) return
        val details = productDetailsList[0]
        helper.productDetails = details
        // Without subscription offers this chain yields null, so price and period become empty
        // strings, but the description is still set. The period keeps its ISO 8601 form, such as
        // P1M.
        val phase = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        helper.priceText.value = phase?.formattedPrice ?: ""
        helper.periodText.value = phase?.billingPeriod ?: ""
        helper.descriptionText.value = details.description
    }
}
