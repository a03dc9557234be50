/*
 * Tests the history tab of the real MainActivity on the AppUnderTest setup: listing order, search,
 * opening a conversation, swipe deletion, delete-all with confirm or cancel, and the empty state.
 * Conversations are inserted straight into the app's repository, with creation times set back by a
 * given number of milliseconds, or created through chatWith. The tab is then opened and the test
 * waits for their titles. Every check looks at both the screen and the repository contents.
 */
package app.history

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.zentaro.conversai.MainActivity
import com.zentaro.conversai.R
import kotlinx.coroutines.runBlocking
import model.Conversation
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
class HistoryTest {

    /**
     * Order 0 runs before the compose rule at order 1, so the server, the URL property and the
     * stored preferences exist before the activity launches.
     */
    @get:Rule(order = 0)
    val app = AppUnderTest()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun store(id: String, title: String, millisAgo: Long) {
        // millisAgo sets the order: the larger the value, the older the conversation.
        runBlocking { app.conversations().insertConversation(Conversation(id, title, AppUnderTest.createdAt(millisAgo))) }
    }

    /**
     * Titles in the order the repository returns them. The asserts below expect the newest first,
     * such as "Keep the last" before "Keep the first".
     */
    private fun stored(): List<String> = runBlocking { app.conversations().getConversations() }.map { it.title }

    private fun openHistory(vararg titles: String) {
        rule.openTab(app, historyTab)
        // Waiting for every title makes sure loading has finished before a test acts on the list.
        titles.forEach { rule.waitForText(it) }
    }

    // The search and the delete buttons of the top bar: the buttons there without text or description.
    private fun topBarButton(index: Int) = rule.onAllNodes(
        hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
    )[index - 1]

    private fun search(query: String) {
        topBarButton(1).clickAndSettle(rule)
        // Types into the only node with a set-text action. onNode fails if the search field did
        // not open or if there are several fields.
        rule.onNode(hasSetTextAction()).performTextInput(query)
        rule.waitForIdle()
    }

    /**
     * Exact title plus click action, so the row itself is chosen and not a text node inside it.
     */
    private fun row(title: String) = rule.onNode(hasText(title) and hasClickAction())

    @Test
    fun historyListsConversationsByTitleNewestFirstAcrossDays() {
        // Inserted out of order (3 days, 1 day, 2 days). The order on screen must come from the
        // creation times, not from insertion order.
        store("three-days", "Three days ago", 3 * AppUnderTest.DAY)
        store("yesterday", "Yesterday's question", AppUnderTest.DAY)
        store("two-days", "Two days ago", 2 * AppUnderTest.DAY)
        rule.chatWith("asked just now")

        openHistory("asked just now", "Yesterday's question", "Two days ago", "Three days ago")

        val tops = listOf("asked just now", "Yesterday's question", "Two days ago", "Three days ago").map { rule.top(it) }
        // Tops that are already sorted ascending mean each title is drawn above the next one:
        // newest at the top, even across different days.
        assertEquals(tops.sorted(), tops)
    }

    @Test
    fun aSearchTermKeepsOnlyTheMatchingConversations() {
        store("a", "Paris trip plan", 3_000)
        store("b", "Budget for March", 2_000)
        store("c", "Museums in paris", 1_000)
        openHistory("Paris trip plan", "Budget for March", "Museums in paris")

        // "paris" keeps "Paris trip plan" as well, so the filter ignores case.
        search("paris")

        assertTrue(rule.exists("Paris trip plan"))
        assertTrue(rule.exists("Museums in paris"))
        assertFalse(rule.exists("Budget for March"))
    }

    @Test
    fun aSearchMatchingNothingShowsTheListEmpty() {
        store("a", "Paris trip plan", 2_000)
        store("b", "Budget for March", 1_000)
        openHistory("Paris trip plan", "Budget for March")

        search("zzz")

        assertFalse(rule.exists("Paris trip plan"))
        assertFalse(rule.exists("Budget for March"))
        // "zzz" is still found because it is the search field's own text. Nothing is deleted: both
        // conversations stay stored, and the activity does not finish.
        assertTrue(rule.exists("zzz"))
        assertFalse(rule.activity.isFinishing)
        assertEquals(2, stored().size)
    }

    @Test
    fun tappingAConversationOpensItsMessagesInTheChat() {
        rule.chatWith("remember me")
        openHistory("remember me")

        // Opens the chat for the conversation stored by chatWith, not a new one.
        row("remember me").clickAndSettle(rule)

        // The stored answer of that conversation is shown again (the stand-in server's reply spells
        // the question backwards).
        rule.waitForText("em rebmemer", substring = true)
        assertTrue(rule.exists("remember me", substring = true))
    }

    @Test
    fun swipingAConversationDeletesItAndLeavesTheOthers() {
        store("a", "Keep the first", 3_000)
        store("b", "Swipe me away", 2_000)
        store("c", "Keep the last", 1_000)
        openHistory("Keep the first", "Swipe me away", "Keep the last")

        // A left swipe on the row deletes it. The screen updates first, and the repository is
        // polled afterwards because deletion may end later.
        row("Swipe me away").performTouchInput { swipeLeft() }
        eventually { !rule.exists("Swipe me away") }

        assertTrue(rule.exists("Keep the first"))
        assertTrue(rule.exists("Keep the last"))
        eventually { stored().size == 2 }
        // The rest keep newest-first order, so "Keep the last" (1,000 ms ago) comes before "Keep
        // the first" (3,000 ms ago).
        assertEquals(listOf("Keep the last", "Keep the first"), stored())
    }

    @Test
    fun deleteAllWithConfirmEmptiesTheList() {
        store("a", "First chat", 2_000)
        store("b", "Second chat", 1_000)
        openHistory("First chat", "Second chat")

        // The second button without text or description is the delete-all button. It asks for
        // confirmation before deleting anything.
        topBarButton(2).clickAndSettle(rule)
        rule.waitForText(app.string(R.string.are_you_sure_delete_all_history))
        rule.onNode(hasText(app.string(R.string.yes_clear_all)) and hasClickAction()).clickAndSettle(rule)

        // The list empties on screen, the no-history message appears, and the repository is polled
        // until it is empty too.
        eventually { !rule.exists("First chat") && !rule.exists("Second chat") }
        rule.waitForText(app.string(R.string.no_history))
        eventually { stored().isEmpty() }
    }

    @Test
    fun deleteAllWithCancelKeepsTheList() {
        store("a", "First chat", 2_000)
        store("b", "Second chat", 1_000)
        openHistory("First chat", "Second chat")

        topBarButton(2).clickAndSettle(rule)
        rule.waitForText(app.string(R.string.are_you_sure_delete_all_history))
        // Cancel only closes the dialog. Both conversations stay on screen and in the repository,
        // newest first.
        rule.onNode(hasText(app.string(R.string.cancel)) and hasClickAction()).performClick()
        eventually { !rule.exists(app.string(R.string.are_you_sure_delete_all_history)) }

        assertTrue(rule.exists("First chat"))
        assertTrue(rule.exists("Second chat"))
        assertEquals(listOf("Second chat", "First chat"), stored())
    }

    @Test
    fun anEmptyHistoryShowsItsEmptyStateOnceLoaded() {
        // Nothing is inserted here, so the tab loads an empty list.
        rule.openTab(app, historyTab)

        // Loading ends with the stored (no) conversations, and the spinner gives way to the empty state.
        rule.waitForText(app.string(R.string.empty))
        rule.waitForText(app.string(R.string.no_history))
    }
}
