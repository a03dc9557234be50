/*
 * Shared setup and lookups for the paywall tests. FreshBillingState runs as an outer rule before
 * MainActivity starts: it clears the app's preference file, resets Purchases.sharedInstance,
 * empties the owned purchases and makes the device online. Tests then opt into store data through
 * testOfferings and read results back through prefs and ownedPurchases. HOME_BANNER is the matcher
 * PaywallScreenTest uses to tell the home from the paywall.
 */
package app.paywall

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasClickAction
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The app's preference file (AppComponent.providePreferenceStore). */
fun prefs(): SharedPreferences =
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("mova_shared_pref", Context.MODE_PRIVATE)

/**
 * Runs before MainActivity starts: a user past onboarding, on the free plan, online, and billing stand-ins as on a fresh
 * install (no offerings unless given here, purchases refused, nothing owned).
 */
class FreshBillingState(private val offerings: Offerings? = null) : ExternalResource() {
    override fun before() {
        // The file is cleared and onboardingSeen is set in one synchronous commit, so the app
        // starts past the welcome pager with no other flag left behind.
        prefs().edit().clear().putBoolean("onboardingSeen", true).commit()
        // The reset must come first, because applying the constructor's offerings before it would
        // have them wiped.
        Purchases.sharedInstance.reset()
        offerings?.let { Purchases.sharedInstance.offerings = it }
        BillingClient.clearOwnedPurchases()
        online()
    }
}

/** The device has a network that reaches the internet (Robolectric's default device has none). */
fun online() {
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** Offerings as the RevenueCat dashboard would serve them: weekly, annual and lifetime packages. */
fun testOfferings() = Offerings(
    null,
    mapOf(
        "default" to Offering(
            "default",
            listOf(
                Package("\$rc_weekly", StoreProduct("pro_weekly", Price("$4.99", 4_990_000, "USD"))),
                Package("\$rc_annual", StoreProduct("pro_annual", Price("$52.00", 52_000_000, "USD"))),
                Package("\$rc_lifetime", StoreProduct("pro_lifetime", Price("$99.99", 99_990_000, "USD"), ProductType.INAPP)),
                Package("\$rc_firesale_annual", StoreProduct("pro_firesale", Price("$49.99", 49_990_000, "USD"))),
            )
        )
    )
)

/** The Play account's purchases of one product type, as the billing stand-in answers them. */
fun ownedPurchases(productType: String): List<Purchase> {
    // owned is read right after the call, so the listener must run before queryPurchasesAsync
    // returns; a listener called later would leave the empty list.
    var owned: List<Purchase> = emptyList()
    BillingClient.newBuilder(ApplicationProvider.getApplicationContext()).build().queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(productType).build()
    ) { _, purchases -> owned = purchases }
    return owned
}

/** The home's upgrade banner: the clickable card (a traversal group without text) at the top of the home list. */
val HOME_BANNER: SemanticsMatcher = hasClickAction() and
    /**
     * Matches a traversal group directly under a scrollable node that is clickable, without
     * matching on any text, so changes to the banner's wording do not break the lookup.
     */
    SemanticsMatcher.expectValue(SemanticsProperties.IsTraversalGroup, true) and
    hasParent(hasScrollAction())
