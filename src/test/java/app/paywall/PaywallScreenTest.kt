/*
 * Drives MainActivity under Robolectric on a 411×891 dp screen to the upgrade screen through the
 * home's banner, then checks its plans, purchase outcomes, restore, FAQ, close, fire sale, hard
 * paywall and back handling. The rule chain runs FreshBillingState before the activity launches,
 * so each test starts past onboarding, on the free plan, with nothing owned. A test that needs
 * other store answers sets them on Purchases.sharedInstance before it opens the screen. Preference
 * flags, by contrast, are written only after reachHome. Being on the paywall is judged by its
 * headline, and being on the home by HOME_BANNER.
 */
package app.paywall

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.android.billingclient.api.BillingClient
import com.revenuecat.purchases.Purchases
import com.zentaro.conversai.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The upgrade (paywall) screen, reached from the home's upgrade banner of the real app start. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaywallScreenTest {
    /**
     * A plain field, not a rule of its own: the chain below wraps it, and RuleChain applies outer
     * rules first, so MainActivity launches only after FreshBillingState has reset preferences and
     * billing.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshBillingState()).around(compose)

    private val headline = "Be 4x more productive"

    /**
     * Lets the app start and settle on the home. A user without Pro is sent to the upgrade screen on the app's first
     * start; its close button leads back to the home.
     */
    private fun reachHome() {
        // A user without Pro may land on either screen first, so the wait ends on whichever
        // appears and fails after 10 000 ms if neither does.
        compose.waitUntil(10_000) { onPaywall() || homeBanner().isNotEmpty() }
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        if (onPaywall()) {
            closeButton().performClick()
            compose.waitUntil(5_000) { !onPaywall() }
        }
        compose.waitUntil(10_000) { homeBanner().isNotEmpty() }
    }

    /**
     * Runs reachHome only when the banner is missing, so a test that already reached the home and
     * then wrote flags does not start over. It then taps the banner and waits up to 10 000 ms for
     * the headline.
     */
    private fun openPaywallFromHome() {
        if (homeBanner().isEmpty()) reachHome()
        compose.onNode(HOME_BANNER).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(headline).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun homeBanner() = compose.onAllNodes(HOME_BANNER).fetchSemanticsNodes()

    private fun onPaywall() = compose.onAllNodesWithText(headline).fetchSemanticsNodes().isNotEmpty()

    /**
     * The close control is found as the clickable sibling of "Restore" that is not "Restore"
     * itself. A further clickable sibling would make onNode match twice and fail, and where close
     * is hidden the matcher finds nothing.
     */
    private fun closeButton() = compose.onNode(hasClickAction() and hasAnySibling(hasText("Restore")) and !hasText("Restore"))

    private fun scrollPaywallTo(text: String) {
        // Picks only the vertically scrolling container, so a horizontal scroller cannot also
        // match; the scroll stops once a descendant with the text is reached.
        compose.onNode(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText(text))
    }

    @Test
    fun upgradeBannerOnHomeOpensThePaywall() {
        openPaywallFromHome()
        compose.onNodeWithText(headline).assertExists()
        compose.onNodeWithText("Restore").assertExists()
    }

    @Test
    fun withoutOfferingsNoPlansAreListed() {
        openPaywallFromHome()
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Lifetime Access").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun offeringsGivenByTheStoreAreListedWithTheirPrices() {
        Purchases.sharedInstance.offerings = testOfferings()
        openPaywallFromHome()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Lifetime Access").fetchSemanticsNodes().isNotEmpty() }
        // Taking [0] of all matches allows a text that sits in more than one node, where
        // onNodeWithText would fail; assertExists still fails when nothing matches.
        compose.onAllNodesWithText("Weekly Access")[0].assertExists()
        compose.onAllNodesWithText("$4.99")[0].assertExists()
        compose.onAllNodesWithText("Yearly Access")[0].assertExists()
        // The annual price of 52_000_000 micros spread over 52 weeks gives 1_000_000 micros, which
        // is the $1.00 asserted below.
        compose.onAllNodesWithText("$52.00 Per Year")[0].assertExists()
        // the annual price spread over 52 weeks
        compose.onAllNodesWithText("$1.00")[0].assertExists()
        compose.onAllNodesWithText("$99.99")[0].assertExists()
    }

    @Test
    fun choosingAPlanSelectsTheOneThatIsBought() {
        Purchases.sharedInstance.offerings = testOfferings()
        Purchases.sharedInstance.entitlementsOnPurchase = setOf("pro")
        openPaywallFromHome()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Lifetime Access").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Lifetime Access")[0].performClick()
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        // Lifetime is the only product testOfferings builds as INAPP, so it must be the only
        // in-app purchase, and no subscription may be owned.
        assertEquals(listOf("pro_lifetime"), ownedPurchases(BillingClient.ProductType.INAPP).flatMap { it.products })
        assertTrue(ownedPurchases(BillingClient.ProductType.SUBS).isEmpty())
    }

    @Test
    fun buyingAnswersUnpaidAndLeavesTheUserOnTheFreePlan() {
        Purchases.sharedInstance.offerings = testOfferings()
        openPaywallFromHome()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Lifetime Access").fetchSemanticsNodes().isNotEmpty() }
        // No entitlement is set after FreshBillingState's reset, so buying whatever plan is
        // selected is expected to come back unpaid.
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        assertTrue(onPaywall())
        assertFalse(prefs().getBoolean("proVersion", false))
        assertTrue(ownedPurchases(BillingClient.ProductType.SUBS).isEmpty())
    }

    @Test
    fun aPurchaseTheStoreLetsThroughStoresProAndLeaves() {
        Purchases.sharedInstance.offerings = testOfferings()
        Purchases.sharedInstance.entitlementsOnPurchase = setOf("pro")
        openPaywallFromHome()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Lifetime Access").fetchSemanticsNodes().isNotEmpty() }
        // Here "pro" is granted on purchase, so leaving the screen, the stored flag and the
        // welcome toast must all follow from Continue alone, with no plan tapped.
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(5_000) { !onPaywall() }
        assertTrue(prefs().getBoolean("proVersion", false))
        assertEquals("Welcome to the PRO version!", ShadowToast.getTextOfLatestToast())
        // back on the home, which no longer offers the upgrade
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        assertTrue(homeBanner().isEmpty())
    }

    @Test
    fun aPurchaseWithoutTheProEntitlementGrantsNothing() {
        Purchases.sharedInstance.offerings = testOfferings()
        Purchases.sharedInstance.entitlementsOnPurchase = setOf("other")
        openPaywallFromHome()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Lifetime Access").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        assertTrue(onPaywall())
        assertFalse(prefs().getBoolean("proVersion", false))
    }

    @Test
    fun restoreForAUserWithoutPurchasesSaysSo() {
        openPaywallFromHome()
        compose.onNodeWithText("Restore").performClick()
        compose.waitForIdle()
        assertEquals("No PRO purchase was found for this account", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs().getBoolean("proVersion", false))
    }

    @Test
    fun aFaqRowOpensItsAnswer() {
        openPaywallFromHome()
        val answer = "Subscription is managed by the Play store. You can cancel anytime from their subscription setting."
        // The question may lie below the visible area, so it is scrolled to before both the
        // absence check and the tap.
        scrollPaywallTo("Can I cancel anytime?")
        assertTrue(compose.onAllNodesWithText(answer).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Can I cancel anytime?").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(answer).assertExists()
    }

    @Test
    fun closeGoesBack() {
        openPaywallFromHome()
        closeButton().performClick()
        compose.waitUntil(5_000) { !onPaywall() }
        assertTrue(homeBanner().isNotEmpty())
        assertTrue(prefs().getBoolean("onboardingSeen", false))
    }

    @Test
    fun closeOffersTheFireSaleOnceWhenTheFirstCreditIsSpent() {
        reachHome()
        // commit stores the flag synchronously before the paywall opens. It is written after
        // reachHome so that the close inside reachHome is not met with the fire sale.
        prefs().edit().putBoolean("firstCreditZero", true).commit()
        openPaywallFromHome()
        closeButton().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Grab This Deal").fetchSemanticsNodes().isNotEmpty() }
        // The offer must count as seen as soon as it shows, before it is dismissed.
        assertTrue(prefs().getBoolean("fireSaleSeen", false))
        compose.onNodeWithText("No, I'll Pass").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Grab This Deal").fetchSemanticsNodes().isEmpty() }

        // seen once: the next close goes back
        openPaywallFromHome()
        closeButton().performClick()
        compose.waitUntil(5_000) { !onPaywall() }
        assertTrue(compose.onAllNodesWithText("Grab This Deal").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theHardPaywallHidesClose() {
        reachHome()
        prefs().edit().putBoolean("hardPaywall", true).commit()
        openPaywallFromHome()
        compose.onNodeWithText("Restore").assertExists()
        closeButton().assertDoesNotExist()
    }

    @Test
    fun backIsSwallowedOnThePaywall() {
        openPaywallFromHome()
        // Back is sent through the activity's OnBackPressedDispatcher on its main thread, the same
        // way a system back would arrive.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertTrue(onPaywall())
    }
}
