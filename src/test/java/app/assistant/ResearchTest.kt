/*
 * Drives the research tab of MainActivity under Robolectric and reads the chat request the app
 * sends. TestName at order 0 lets the AppUnderTest rule mark only aProAgentOpensTheChatForAProUser
 * as a paid user. The compose rule at order 2 starts the activity after both. The tests cover
 * listing, a free agent's role prompt, and a Pro agent: it shows the upgrade screen to a free user
 * and opens the chat for a paid one.
 */
package app.assistant

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.history.AppUnderTest
import app.history.clickAndSettle
import app.history.exists
import app.history.openTab
import app.history.waitForText
import app.history.eventually
import com.google.gson.JsonParser
import com.zentaro.conversai.MainActivity
import com.zentaro.conversai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ResearchTest {

    @get:Rule(order = 0)
    val testName = TestName()

    /**
     * TestName sits at order 0, so the method name is already set when the later rules run.
     */
    @get:Rule(order = 1)
    val app = AppUnderTest(paid = { testName.methodName == "aProAgentOpensTheChatForAProUser" })

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each group string paired with the title of a card expected under it; both texts are checked
     * after scrolling.
     */
    private val agents = listOf(
        R.string.accountant to "Accountant AI",
        R.string.lawyer to "Lawyer AI",
        R.string.pychologist to "AI Pychologist",
        R.string.financial_advisor to "AI financial advisor"
    )

    private fun openResearch() {
        rule.openTab(app, R.string.nav_research_ai)
        rule.waitForText(app.string(R.string.professional_ai))
    }

    private fun card(title: String) = rule.onNode(hasText(title) and hasClickAction())

    /**
     * The scroll container is found as the one that holds the Accountant AI card, and
     * performScrollToNode then brings the titled card into view.
     */
    private fun scrollTo(title: String) {
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Accountant AI")))
            .performScrollToNode(hasText(title) and hasClickAction())
    }

    @Test
    fun theResearchTabListsItsAgents() {
        openResearch()

        for ((group, title) in agents) {
            scrollTo(title)
            assertTrue(rule.exists(app.string(group)))
            assertTrue(rule.exists(title))
        }
    }

    @Test
    fun aFreeAgentOpensTheChatWithItsRole() {
        openResearch()
        scrollTo("AI Pychologist")

        card("AI Pychologist").clickAndSettle(rule)

        val example = "How can I improve my emotional resilience in challenging situations?"
        rule.waitForText(example)
        rule.onNode(hasText(example) and hasClickAction()).clickAndSettle(rule)
        rule.onNode(hasContentDescription("sendMessage")).performClick()
        eventually { app.server.requests.isNotEmpty() }

        val messages = JsonParser.parseString(app.server.requests.first()).asJsonObject.getAsJsonArray("messages")
        assertEquals("system", messages[0].asJsonObject.get("role").asString)
        val role = "You are a professional pychologist from. Help me understand the mind and the pychology. Answer me accurately and in a way that I can easily understand."
        assertTrue(messages[0].asJsonObject.get("content").asString.endsWith(role))
    }

    @Test
    fun aProAgentSendsAUserWhoHasNotPaidToTheUpgradeScreen() {
        openResearch()
        // The three Pro agents carry the PRO badge for this user.
        assertEquals(3, rule.onAllNodes(hasText(app.string(R.string.pro)), useUnmergedTree = true).fetchSemanticsNodes().size)

        card("Accountant AI").clickAndSettle(rule)

        // The upgrade screen (its restore link and store note) replaces the research tab; the
        // accountant's chat with its examples is not opened.
        rule.waitForText(app.string(R.string.restore))
        rule.waitForText(app.string(R.string.secured_by_google_play))
        assertFalse(rule.exists(app.string(R.string.professional_ai)))
        // The accountant's example must not show, and no chat request may have reached the server.
        assertFalse(rule.exists("How can I optimize my tax returns while staying compliant with current tax laws?"))
        assertTrue(app.server.requests.isEmpty())
    }

    @Test
    fun aProAgentOpensTheChatForAProUser() {
        openResearch()
        // Waits until no PRO badge remains, so the tap happens once the cards show the paid state.
        eventually { !rule.exists(app.string(R.string.pro)) }

        card("Accountant AI").clickAndSettle(rule)

        // Seeing the accountant's example shows that the chat opened. The missing restore link
        // shows that the upgrade screen did not.
        rule.waitForText("How can I optimize my tax returns while staying compliant with current tax laws?")
        assertFalse(rule.exists(app.string(R.string.restore)))
    }
}
