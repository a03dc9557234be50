package app.paywall

import com.revenuecat.purchases.PurchasesError

/**
 * Accepts a purchase error and a flag, and discards both.
 */
internal val PurchaseErrorIgnorer = { error: PurchasesError, _: Boolean -> }
