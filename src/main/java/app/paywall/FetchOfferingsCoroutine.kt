/*
 * Asks the shared RevenueCat Purchases instance for offerings, sending failures to
 * OfferingsErrorLogger and results to OfferingsSuccessHandler for the view model.
 */
package app.paywall

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel

class FetchOfferingsCoroutine(private val viewModel: UpgradeViewModel){
    fun fetchOfferings() {
        Purchases.sharedInstance.getOfferingsWith(
            OfferingsErrorLogger, onSuccess = OfferingsSuccessHandler(viewModel)
        )
    }
}
