/*
 * Launches MainActivity with a view intent for the fire-sale link, flagged as a new task, through
 * an AndroidComposeTestRule built around a scenario with that intent. A RuleChain runs
 * FreshBillingState, built from testOfferings(), outside the activity rule, so the store's
 * offerings are ready before launch. Each test waits for the "Grab This Deal" button, then uses
 * the compose clock or taps. It checks that the countdown ticks and ends, that passing leaves the
 * screen, and that back is ignored. It also checks purchases: nothing is stored when no
 * entitlement is granted, while a granted "pro" entitlement stores Pro, shows a toast and records
 * the fire-sale subscription.
 */
package app.paywall

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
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

/**
 * The fire-sale screen, opened by its deep link (https://links.example/firesale) when MainActivity starts, as a link
 * from outside the app starts it (a new task); the store offers the fire-sale package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FireSaleTest {
    /**
     * An explicit class name makes the intent resolve to MainActivity and not to any other handler
     * of the link.
     */
    private val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/firesale"))
        .setClassName("com.zentaro.conversai", "com.zentaro.conversai.MainActivity")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    /**
     * createAndroidComposeRule cannot take a launch intent, so the rule is built by hand.
     * onActivity runs its block synchronously, so activity is set before the !! reads it.
     */
    private val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(deepLink)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    /**
     * The outer rule's setup finishes before the activity is launched, and its teardown runs after
     * the activity is closed.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshBillingState(testOfferings())).around(compose)

    /**
     * The screen counts as shown exactly while any node has the button text "Grab This Deal".
     */
    private fun onFireSale() = compose.onAllNodesWithText("Grab This Deal").fetchSemanticsNodes().isNotEmpty()

    /**
     * Of all texts containing ":", takes the first whose whole text is digits, a colon and two
     * digits, such as "1:59". first() throws NoSuchElementException if no such text exists.
     */
    private fun countdown(): String =
        compose.onAllNodesWithText(":", substring = true).fetchSemanticsNodes()
            .flatMap { node -> node.config[androidx.compose.ui.semantics.SemanticsProperties.Text].map { it.text } }
            .first { Regex("\\d+:\\d\\d").matches(it) }

    @Test
    fun theDeepLinkOpensTheFireSaleWithItsCountdownRunning() {
        compose.waitUntil(10_000) { onFireSale() }
        // With autoAdvance off, only advanceTimeBy moves the compose clock, so exactly 3,000 ms
        // pass between the two readings.
        compose.mainClock.autoAdvance = false
        val start = countdown()
        compose.mainClock.advanceTimeBy(3_000)
        val later = countdown()
        val (h1, m1) = start.split(":").map { it.toInt() }
        val (h2, m2) = later.split(":").map { it.toInt() }
        // Each reading becomes first field * 60 + second field, and 3 seconds must lower it by
        // exactly 3. For example 2:00 gives 120, and 1:57 gives 117.
        assertEquals(h1 * 60 + m1 - 3, h2 * 60 + m2)
        compose.onNodeWithText("$99.99 ").assertExists()
        compose.onNodeWithText("$49.99 Per Year").assertExists()
    }

    @Test
    fun theFireSaleLeavesWhenTheTimerEnds() {
        compose.waitUntil(10_000) { onFireSale() }
        compose.mainClock.autoAdvance = false
        // 121,000 ms is two minutes and one second. autoAdvance is turned back on so the screen's
        // exit can play out while waitUntil polls.
        compose.mainClock.advanceTimeBy(121_000)
        compose.mainClock.autoAdvance = true
        compose.waitUntil(5_000) { !onFireSale() }
    }

    @Test
    fun passingLeavesTheFireSale() {
        compose.waitUntil(10_000) { onFireSale() }
        compose.onNodeWithText("No, I'll Pass").performClick()
        compose.waitUntil(5_000) { !onFireSale() }
        assertFalse(prefs().getBoolean("proVersion", false))
    }

    @Test
    fun backIsSwallowedOnTheFireSale() {
        compose.waitUntil(10_000) { onFireSale() }
        // Back is sent on the activity's thread. The screen must still be there once everything is
        // idle.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertTrue(onFireSale())
    }

    @Test
    fun grabbingTheDealAnswersUnpaid() {
        compose.waitUntil(10_000) { onFireSale() }
        // No entitlement is set in this test, so the purchase grants nothing. The screen stays,
        // and proVersion stays unset.
        compose.onNodeWithText("Grab This Deal").performClick()
        compose.waitForIdle()
        assertTrue(onFireSale())
        assertFalse(prefs().getBoolean("proVersion", false))
    }

    @Test
    fun grabbingTheDealTheStoreLetsThroughStoresProAndLeaves() {
        // Set before the tap so this purchase grants "pro". The app then stores Pro, shows the
        // welcome toast, leaves the screen, and the owned subscription is the fire-sale product.
        Purchases.sharedInstance.entitlementsOnPurchase = setOf("pro")
        compose.waitUntil(10_000) { onFireSale() }
        compose.onNodeWithText("Grab This Deal").performClick()
        compose.waitUntil(5_000) { !onFireSale() }
        assertTrue(prefs().getBoolean("proVersion", false))
        assertEquals("Welcome to the PRO version!", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("pro_firesale"), ownedPurchases(com.android.billingclient.api.BillingClient.ProductType.SUBS).flatMap { it.products })
    }
}
