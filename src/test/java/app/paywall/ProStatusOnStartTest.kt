/*
 * Starts MainActivity with proVersion stored as true and checks the flag after the start's licence
 * check. The flag is cleared when nothing is owned, kept when a subscription is owned, and cleared
 * when only a pending in-app purchase exists. Each case is chosen by the test method's name.
 * TestName is the outermost rule so the name is known when proUser runs. proUser runs after
 * FreshBillingState, whose clearing of the preferences would otherwise drop the stored flag.
 */
package app.paywall

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zentaro.conversai.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The licence check on each start: the home asks Play's billing (PurchaseHelper.queryPurchases) and a stored pro flag
 * without a purchase behind it is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class ProStatusOnStartTest {
    private val testName = TestName()

    /**
     * A user stored as pro; the Play account owns the subscription in the test named "...Owned...", and holds a pending
     * one-time purchase in the test named "...Pending...".
     */
    private val proUser = object : ExternalResource() {
        override fun before() {
            prefs().edit().putBoolean("proVersion", true).commit()
            // Matches only aPurchaseOwnedOnPlayKeepsProOnStart, so renaming a test changes what
            // the Play account holds.
            if ("Owned" in testName.methodName) {
                BillingClient.addOwnedPurchase(
                    BillingClient.ProductType.SUBS,
                    Purchase(listOf("pro_annual"), "token-1", Purchase.PurchaseState.PURCHASED, true)
                )
            }
            if ("Pending" in testName.methodName) {
                BillingClient.addOwnedPurchase(
                    BillingClient.ProductType.INAPP,
                    Purchase(listOf("pro_lifetime"), "token-2", Purchase.PurchaseState.PENDING, false)
                )
            }
        }
    }

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(testName).around(FreshBillingState()).around(proUser).around(compose)

    /** Waits for the home (or the upgrade screen the home sends a user without Pro to) and its start-up checks. */
    private fun settle() {
        // Either the home's "Assistants" text or the upgrade headline ends the wait, since a user
        // whose flag is cleared may be sent to the upgrade screen.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Assistants").fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodesWithText("Be 4x more productive").fetchSemanticsNodes().isNotEmpty()
        }
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
    }

    @Test
    fun aStoredProFlagWithoutAPurchaseIsClearedOnStart() {
        settle()
        // A default of true makes the assertion pass only when proVersion is stored as false, not
        // when it is merely absent.
        assertFalse(prefs().getBoolean("proVersion", true))
    }

    @Test
    fun aPurchaseOwnedOnPlayKeepsProOnStart() {
        settle()
        // The default of false requires the stored true to survive the start.
        assertTrue(prefs().getBoolean("proVersion", false))
    }

    @Test
    fun aPendingPurchaseDoesNotCountAsPro() {
        settle()
        assertFalse(prefs().getBoolean("proVersion", true))
    }
}
