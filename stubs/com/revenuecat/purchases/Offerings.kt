// Stand-in for RevenueCat's offering models (com.revenuecat:purchases): offerings, packages and customer entitlements,
// with the members the app reads. Only a test builds offerings; the Purchases stand-in holds none.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?, val all: Map<String, Offering>)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Package(val identifier: String, val product: StoreProduct) {
    override fun toString() = "Package(identifier=$identifier, product=$product)"
}

enum class ProductType { SUBS, INAPP }

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(s: String): EntitlementInfo? = all[s]
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)
