/*
 * Shared helpers for the chat tests, written as extensions on the Compose test rule for an
 * activity launched through ActivityScenarioRule. They set up the Robolectric device (the stored
 * preferences and an internet-capable network), bring the app from its start to the home past the
 * upgrade screen, scroll the home list to an entry, and poll until text shows. The helpers build
 * on each other: openNewChat calls reachHome and then waitForText, and waitForText goes through
 * waitFor, which idles the main thread on every poll. Every wait turns a timeout into an
 * AssertionError that lists the texts from screenTexts, so a failure reports what was showing.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Steps the chat tests share: reaching the home from the app's start, and waiting for text to show. */
internal object ChatUiTesting {
    /** The stored settings the app reads ("mova_shared_pref"). */
    fun prefs() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("mova_shared_pref", Context.MODE_PRIVATE)

    /** The device has a network that reaches the internet (Robolectric's default device has none). */
    fun online() {
        // The !! fails the test at once if the platform returns no ConnectivityManager. The tests
        // call this in their rule setup, before the activity launches, so the app's first
        // connectivity check already sees the network.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // The capabilities start empty, and only the internet capability is added to them.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to whichever network the manager reports as active, which
        // is the one the app will query.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Lets the app start and settle on the home. The home sends a user without Pro to the upgrade screen on the
     * app's first start; going back from there returns to the home.
     */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.reachHome() {
        // The whole sequence sits in one try, so any timeout or failed lookup becomes a single
        // AssertionError carrying the on-screen texts.
        try {
            // Either screen counts as arrival, because which one shows first depends on the Pro
            // state and on whether this is the app's first start.
            waitUntil(15_000) { homeShown() || upgradeShown() }
            // The start-up checks of the home run half a second after it shows.
            mainClock.advanceTimeBy(1_000)
            // Idling after the clock jump lets the recomposition that the delayed checks trigger
            // finish before the upgrade screen is looked for again.
            waitForIdle()
            // The check is repeated here because the upgrade screen may only appear after the
            // delayed start-up checks, not at the first wait.
            if (upgradeShown()) closeUpgrade()
            // After closing the upgrade screen, the home takes a moment to recompose, so it is
            // waited for again.
            waitUntil(10_000) { homeShown() }
        } catch (e: Throwable) {
            // The original failure is kept as the cause, so the timed-out wait still shows in the
            // stack trace.
            throw AssertionError("the home did not show; on screen: ${screenTexts()}", e)
        }
    }

    /** Leaves the upgrade screen through its close button (it ignores back). */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.closeUpgrade() {
        // The close button is found as the clickable node beside the "Restore" text that is not
        // that text itself. onNode expects exactly one match, so a second clickable sibling of
        // "Restore" would make this fail.
        onNode(hasClickAction() and hasAnySibling(hasText("Restore")) and !hasText("Restore")).performClick()
        waitForIdle()
    }

    /** The upgrade screen (paywall) shows. */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.upgradeShown() =
        onAllNodesWithText("Restore").fetchSemanticsNodes().isNotEmpty()

    /** The texts on screen, for failure messages. */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.screenTexts() =
        onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /** The home's list of examples, scrolled to [text]. */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.homeListScrolledTo(text: String): SemanticsNodeInteraction {
        // Scrolling happens only when no node has the text yet; an entry off screen in a scrolling
        // list has no node until it is scrolled into view.
        if (onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            // Names in exampleNames live in the sideways row, and every other text is sought in
            // the first vertical scroller.
            if (text in exampleNames) {
                // The examples sit in a row of their own, under the "Generate" header, that scrolls sideways.
                onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Generate"))
                if (onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
                    // The sideways row is found as the only node with a horizontal scroll range; a
                    // second horizontal scroller on screen would make onNode fail.
                    onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).performScrollToNode(hasText(text))
                }
            } else {
                // Texts outside the example row, such as "Try one of these" or a card's prompt,
                // are reached by scrolling the vertical list.
                onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))
            }
        }
        // onFirst is used because the same text can appear more than once; "Ask Question", for
        // instance, is both an example and the input bar.
        return onAllNodesWithText(text).onFirst()
    }

    /**
     * This list must hold exactly the names in the sideways row. A name missing here would be
     * sought in the vertical list and not found.
     */
    private val exampleNames = listOf("Excel Formulas", "Sheets Formulas", "Explain Excel Formula", "Explain Sheets Formula", "Ask Question")

    /**
     * The home counts as shown when some node scrolls and an "Ask Question" text exists. Both are
     * checked so that a screen with only one of them does not pass.
     */
    private fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.homeShown() =
        onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() &&
            onAllNodesWithText("Ask Question").fetchSemanticsNodes().isNotEmpty()

    /** Opens a new, empty chat through the home's input bar. */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.openNewChat() {
        reachHome()
        // onLast picks the later "Ask Question" node, the input bar, over the example of the same
        // name in the list.
        onAllNodesWithText("Ask Question").onLast().performClick()
        waitForIdle()
        waitForText("What I can do")
    }

    /** Waits until a node with [text] (a part of its text) shows. */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.waitForText(
        text: String,
        substring: Boolean = true,
        timeoutMillis: Long = 15_000
    ) {
        // With substring true by default, text inside a longer message matches; callers pass false
        // to match a whole node text such as "0".
        waitFor("\"$text\" to show", timeoutMillis) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Waits until [condition] holds; a failure tells what was on screen. */
    fun <A : ComponentActivity> AndroidComposeTestRule<ActivityScenarioRule<A>, A>.waitFor(
        what: String,
        timeoutMillis: Long = 15_000,
        condition: () -> Boolean
    ) {
        // waitUntil polls the lambda until it returns true or the time runs out, and the timeout
        // exception is rethrown below with the screen's texts.
        try {
            // Idling lets the main thread run what background work posted to it (e.g. a network answer).
            waitUntil(timeoutMillis) { waitForIdle(); condition() }
        } catch (e: Throwable) {
            // The message names what was awaited through [what], so a failure reads as a sentence.
            throw AssertionError("waited in vain for $what; on screen: ${screenTexts()}", e)
        }
    }
}
