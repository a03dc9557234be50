/*
 * Drives the AI assistants tab of the real MainActivity under Robolectric on a 360 by 800 dp
 * screen. AppUnderTest, at rule order 0, is applied before the compose rule launches the activity,
 * and it supplies the strings, tab navigation and recorded server requests. The tests check three
 * things: the group chips, filtering by one chip and back to all, and that picking an assistant
 * sends its role. The role must arrive as the system message of the chat request.
 */
package app.assistant

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AssistantsTest {

    /**
     * Order 0 makes this rule's setup run before the activity rule at order 1 launches
     * MainActivity.
     */
    @get:Rule(order = 0)
    val app = AppUnderTest()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The expected group chips, each scrolled into view and checked in turn.
     */
    private val groups = listOf(
        R.string.formulas, R.string.scripts, R.string.code, R.string.basic_tasks, R.string.writing,
        R.string.business, R.string.social_media, R.string.developer, R.string.personal
    )

    private fun openAssistants() {
        rule.openTab(app, R.string.nav_ai_assistants)
        rule.waitForText(app.string(R.string.ai_assistants))
    }

    /**
     * hasClickAction keeps the match on the chip alone when a section heading shows the same
     * label, since onNode fails if more than one node matches.
     */
    private fun chip(label: String) = rule.onNode(hasText(label) and hasClickAction())

    // The chip row is the first row that scrolls sideways (each section's cards follow it).
    private fun chipRow() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))[0]

    @Test
    fun theAssistantsTabListsItsGroups() {
        openAssistants()

        // The chip row: "All" and one chip per group, in the catalogue's order.
        assertTrue(rule.exists(app.string(R.string.all)))
        for (group in groups) {
            // At 360 dp a later chip can lie beyond the row's visible width, so it is scrolled
            // into view before exists looks for it.
            chipRow().performScrollToNode(hasText(app.string(group)) and hasClickAction())
            assertTrue(rule.exists(app.string(group)))
        }
        // Without a chosen group the sections show every group, the first one with its cards.
        chipRow().performScrollToNode(hasText(app.string(R.string.all)))
        // The first group's first card is titled "Generate " followed by the excel formulas
        // string.
        assertTrue(rule.exists("Generate " + app.string(R.string.excel_formulas)))
    }

    @Test
    fun aChipNarrowsTheListToItsGroupAndAllBringsEverythingBack() {
        openAssistants()

        // Picking Scripts must leave only its two cards and hide the cards of Formulas and Code.
        chip(app.string(R.string.scripts)).clickAndSettle(rule)

        assertTrue(rule.exists(app.string(R.string.vba_script)))
        assertTrue(rule.exists(app.string(R.string.app_script)))
        assertFalse(rule.exists("Generate " + app.string(R.string.excel_formulas)))
        assertFalse(rule.exists(app.string(R.string.python)))

        chip(app.string(R.string.all)).clickAndSettle(rule)

        assertTrue(rule.exists("Generate " + app.string(R.string.excel_formulas)))
        assertTrue(rule.exists(app.string(R.string.vba_script)))
    }

    @Test
    fun choosingAnAssistantOpensTheChatWithItsRole() {
        openAssistants()
        chipRow().performScrollToNode(hasText(app.string(R.string.code)) and hasClickAction())
        chip(app.string(R.string.code)).clickAndSettle(rule)

        // The Python card is clicked through its title, the text of the clickable node.
        rule.onNode(hasText(app.string(R.string.python)) and hasClickAction()).clickAndSettle(rule)

        // The chat offers the assistant's examples; sending one carries the assistant's role.
        val example = app.string(R.string.python_example1)
        rule.waitForText(example)
        rule.onNode(hasText(example) and hasClickAction()).clickAndSettle(rule)
        // The send button is found by its content description "sendMessage".
        rule.onNode(hasContentDescription("sendMessage")).performClick()
        eventually { app.server.requests.isNotEmpty() }

        // The first recorded body must start with a system message whose content ends with the
        // Python role. endsWith allows other text before the role. The last message must be the
        // chosen example itself.
        val messages = JsonParser.parseString(app.server.requests.first()).asJsonObject.getAsJsonArray("messages")
        assertEquals("system", messages[0].asJsonObject.get("role").asString)
        val role = "You are an expert with python code programming. Given the prompt answer with the correct python code with explanation"
        assertTrue(messages[0].asJsonObject.get("content").asString.endsWith(role))
        assertEquals(example, messages.last().asJsonObject.get("content").asString)
    }
}
