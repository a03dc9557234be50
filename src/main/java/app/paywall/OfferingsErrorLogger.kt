/*
 * Writes a failed offerings request's message to the debug log, under the success log's tag.
 */
package app.paywall

import android.util.Log
import com.revenuecat.purchases.PurchasesError

object OfferingsErrorLogger: (PurchasesError)-> Unit {
    override fun invoke(error: PurchasesError) {
        Log.d("Revcat prices", error.message)
    }
}
