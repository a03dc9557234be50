/*
 * Turns a successful offerings result into a map from plan keys to packages, and publishes it on
 * the view model's productsState. Every package of every offering is checked against a fixed set
 * of identifiers, and unrecognised ones are dropped.
 */
package app.paywall

import android.util.Log
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel

class OfferingsSuccessHandler(private val viewModel: UpgradeViewModel): (Offerings)->Unit{
    override fun invoke(offerings: Offerings) {
        val prices=HashMap<String, Package>()
        offerings.all.forEach {entryOfferingsMap->
            val availablePackages= entryOfferingsMap.value.availablePackages
            availablePackages.forEach {
                val identifier = it.identifier
                // Maps a known identifier to the paywall's plan key: for example, "$rc_annual"
                // becomes "annual". Any other identifier yields null.
                val s = when (identifier) {
                    "\$rc_monthly_3day_trial" -> {
                        "monthly-3day-trial"
                    }

                    "\$rc_annual" -> {
                        "annual"
                    }

                    "\$rc_weekly_3day_trial" -> {
                        "weekly-3day-trial"
                    }

                    "\$rc_monthly" -> {
                        "monthly"
                    }

                    "\$rc_weekly" -> {
                        "weekly"
                    }

                    "\$rc_lifetime" -> {
                        "lifetime"
                    }

                    "\$rc_firesale_annual" -> {
                        "firesale-annual"
                    }

                    else -> {
                        null
                    }
                }
                if (s!=null){
                    // Keys repeated across offerings overwrite each other, so the package seen
                    // last wins.
                    prices[s] = it
                }
            }
        }
        Log.d("Revcat prices", prices.toString())
        viewModel.productsState.value = prices
    }
}
