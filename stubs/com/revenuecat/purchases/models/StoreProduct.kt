// Stand-in for RevenueCat's store models (com.revenuecat:purchases): a product with its price, and the transaction a
// purchase answers with.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

class StoreProduct(val id: String, val price: Price, val type: ProductType = ProductType.SUBS) {
    override fun toString() = "StoreProduct(id=$id, price=${price.formatted})"
}

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreTransaction(val productIds: List<String>, val purchaseToken: String)
