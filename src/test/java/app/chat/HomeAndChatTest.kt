/*
 * UI tests of the home and the chat screen, run under Robolectric from MainActivity. The app's
 * base URL points at a local ChatCompletionsServer, which records every request body and streams
 * answers. The rules run in order: TestName comes first so setUp can vary by test, then setUp
 * prepares the server, the preferences, the network and the billing state, and only then does the
 * compose rule launch the activity, so the app meets that state on its first start. Each test
 * drives the screens through the ChatUiTesting helpers and checks the results on screen, in
 * server.requests, in the stored preferences, or in the clipboard and the started intents.
 */
package app.chat

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.chat.ChatUiTesting.closeUpgrade
import app.chat.ChatUiTesting.homeListScrolledTo
import app.chat.ChatUiTesting.online
import app.chat.ChatUiTesting.openNewChat
import app.chat.ChatUiTesting.prefs
import app.chat.ChatUiTesting.reachHome
import app.chat.ChatUiTesting.screenTexts
import app.chat.ChatUiTesting.upgradeShown
import app.chat.ChatUiTesting.waitFor
import app.chat.ChatUiTesting.waitForText
import chatserver.ChatCompletionsServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.JsonParser
import com.zentaro.conversai.MainActivity
import com.zentaro.conversai.ui.chat.ChatViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The home screen and the chat screen, from the app's start (MainActivity) with the chat stand-in server running.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeAndChatTest {

    /**
     * A fresh server is created in before() for every test and closed in after().
     */
    private lateinit var server: ChatCompletionsServer

    /**
     * Order 0 makes the method name available before setUp's before() reads it.
     */
    @get:Rule(order = 0)
    val testName = TestName()

    /** Starts the stand-in server and points the app at it; the welcome pager has been seen; the device is online. */
    @get:Rule(order = 1)
    val setUp = object : ExternalResource() {
        override fun before() {
            // Answers stream in chunks 60 ms apart. That is slow enough for
            // stopGeneratingStopsTheAnswer to tap stop while its long answer is still arriving.
            server = ChatCompletionsServer(chunkDelayMillis = 60).start()
            // The property is set before the order-2 rule launches the app, so the app's first
            // network call already uses the local server.
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl)
            // commit writes synchronously, so the flag is stored before the activity starts and
            // reads it.
            prefs().edit().putBoolean("onboardingSeen", true).commit()
            // This matches the test method by name, so renaming offlineTheHomeShowsTheNetworkError
            // would quietly give it a network. That test keeps Robolectric's default device, which
            // has no internet.
            if (testName.methodName != "offlineTheHomeShowsTheNetworkError") online()
            // A Pro user as the app's start check keeps one: the Play account owns the subscription.
            if (testName.methodName == "aProUsersMessagesSpendNothing") {
                // The owned purchase is registered before launch, so the app's start-up check
                // finds a "pro" subscription in the PURCHASED state.
                BillingClient.addOwnedPurchase(
                    BillingClient.ProductType.SUBS,
                    Purchase(listOf("pro"), "test-token", Purchase.PurchaseState.PURCHASED, true)
                )
                // The stored flag is set as well, so both the stored state and the billing state
                // agree that the user has Pro.
                prefs().edit().putBoolean("proVersion", true).commit()
            }
        }

        // after() undoes the global state that before() set, so the next test starts without
        // purchases or a redirected base URL.
        override fun after() {
            BillingClient.clearOwnedPurchases()
            System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
            server.close()
        }
    }

    /**
     * Order 2 launches MainActivity only after setUp has finished.
     */
    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter, so every use queries afresh; onNode expects exactly one text field on
     * screen.
     */
    private val input get() = rule.onNode(hasSetTextAction())

    /**
     * The unmerged tree is searched because the "sendMessage" description is on the icon, which
     * may be merged into its clickable parent.
     */
    private fun sendButton() = rule.onNode(hasContentDescription("sendMessage"), useUnmergedTree = true)


    /**
     * ask types the question and then taps send, idling after each step so the typed text reaches
     * the field's state before the send.
     */
    private fun ask(question: String) {
        input.performTextInput(question)
        rule.waitForIdle()
        sendButton().performClick()
        rule.waitForIdle()
    }

    private fun waitForAnswer(question: String) {
        // "Backwards: " is taken as the sign that the answer has begun to show.
        rule.waitForText("Backwards: ")
        // The answer counts as complete when exactly one request has reached the server and the
        // stop button is gone. A test that sends twice before calling this would never satisfy the
        // wait.
        rule.waitUntil(15_000) { server.requests.size == 1 && rule.onAllNodesWithText("Stop generating").fetchSemanticsNodes().isEmpty() }
        // The tests expect the server's reply to carry the question reversed, so this confirms the
        // whole answer has arrived.
        rule.waitForText(question.reversed())
    }

    @Test
    fun homeListsItsExamples() {
        // The same five names as exampleNames are checked, each scrolled to first, because not all
        // of them fit on screen.
        rule.reachHome()
        for (name in listOf("Excel Formulas", "Sheets Formulas", "Explain Excel Formula", "Explain Sheets Formula", "Ask Question")) {
            rule.homeListScrolledTo(name).assertExists()
        }
        rule.homeListScrolledTo("Try one of these").assertExists()
        // The home is a tab: the bottom bar shows.
        rule.onNodeWithText("Assistants").assertExists()
    }

    @Test
    fun aFirstStartWithoutProOffersTheUpgradeOnce() {
        // reachHome is not used here, since it would close the upgrade screen this test wants to
        // inspect.
        rule.waitFor("the upgrade screen") { rule.upgradeShown() }
        rule.onNodeWithText("Excel Formulas").assertDoesNotExist()
        rule.onNodeWithText("Assistants").assertDoesNotExist()
        rule.closeUpgrade()
        rule.waitForText("Ask Question")
        // Two seconds is well past the half-second delay of the home's start-up checks, so a
        // repeated offer would have time to appear.
        rule.mainClock.advanceTimeBy(2_000)
        rule.waitForIdle()
        // Back on the home, the offer is not made again.
        assertTrue(!rule.upgradeShown())
        rule.homeListScrolledTo("Excel Formulas").assertExists()
        // The default of true means a key that was never written fails the check; only a stored
        // false passes.
        assertEquals(false, prefs().getBoolean("firstTime", true))
    }

    @Test
    fun offlineTheHomeShowsTheNetworkError() {
        rule.waitForIdle()
        rule.waitForText("No connection")
        // After Retry, the "No connection" text must be gone and the bottom bar's "Assistants"
        // must show.
        rule.onNodeWithText("Retry").performClick()
        rule.waitForIdle()
        // The assertion message is the list of on-screen texts, for diagnosis.
        assertTrue(rule.screenTexts().toString(), rule.onAllNodesWithText("No connection").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("Assistants").assertExists()
    }

    @Test
    fun tappingAnExampleOpensTheChatWithItsRole() {
        rule.reachHome()
        rule.homeListScrolledTo("Excel Formulas").performClick()
        rule.waitForIdle()
        // The chat shows the assistant's example prompts; the bottom bar hides.
        rule.waitForText("Type something like")
        rule.onNodeWithText("Assistants").assertDoesNotExist()
        // This is one of the prompts the Excel Formulas assistant shows; tapping it fills the
        // field, which the send then sends.
        val example = "Split the text in cell A and multiply it with the difference of cells A3 to D4"
        rule.onNodeWithText(example).performClick()
        rule.waitForIdle()
        sendButton().performClick()
        rule.waitForIdle()
        waitForAnswer(example)

        // single() fails if more than one request was sent, so the role and the question come from
        // the one and only request.
        val messages = JsonParser.parseString(server.requests.single()).asJsonObject.getAsJsonArray("messages")
            .map { it.asJsonObject }
        // The system message comes first and carries the assistant's role text, while the user's
        // example is the last message.
        assertEquals("system", messages[0].get("role").asString)
        assertTrue(messages[0].get("content").asString.contains("You are an expert with excel formula"))
        assertEquals("user" to example, messages.last().let { it.get("role").asString to it.get("content").asString })
    }

    @Test
    fun eachTryOneOfTheseCardPutsItsOwnTextInTheField() {
        rule.reachHome()
        for (card in listOf(
            "Split the text in cell A and multiply it with the difference of cells A3 to D4",
            "How do you calculate the medium of A1 to A10",
            "How can I create a macro to automate repetitive tasks in Excel"
        )) {
            // Each card is reached afresh from the home, because the back press and reachHome
            // below return there before the next card.
            rule.homeListScrolledTo(card).performClick()
            rule.waitForIdle()
            rule.waitForText("What I can do")
            // The card's own text, not another card's, must be the field's whole content.
            input.assertTextEquals(card)
            rule.activity.onBackPressedDispatcher.onBackPressed()
            rule.reachHome()
        }
    }

    @Test
    fun aQuestionShowsAndThenTheStreamedAnswerInMarkdown() {
        rule.openNewChat()
        ask("how do I sum a column")
        rule.waitForText("how do I sum a column")
        waitForAnswer("how do I sum a column")
        // **You asked:** is shown bold, without its Markdown marks.
        rule.onNodeWithText("You asked:", substring = true).assertExists()
        // No node may contain "**": the bold marks must have been rendered, not shown as text.
        assertTrue(rule.onAllNodesWithText("**", substring = true).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("Words: 6", substring = true).assertExists()
    }

    @Test
    fun stopGeneratingStopsTheAnswer() {
        rule.openNewChat()
        // The question is sixty words, "word1" to "word60", so the streamed answer takes many
        // chunks and is still running when stop is tapped.
        val question = (1..60).joinToString(" ") { "word$it" }
        ask(question)
        rule.waitForText("Stop generating")
        rule.waitForText("You asked:")
        rule.onNodeWithText("Stop generating").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Stop generating").fetchSemanticsNodes().isEmpty() }
        // The answer is snapshotted once the stop button is gone and compared after a second.
        val shown = answerShown()
        // The wait is in real time because the server streams on its own thread, outside the
        // Compose test clock.
        Thread.sleep(1_000)
        rule.waitForIdle()
        assertEquals(shown, answerShown())
        // The "Backwards: " part never appeared, so the answer was cut before its end.
        assertTrue(rule.onAllNodesWithText("Backwards: ", substring = true).fetchSemanticsNodes().isEmpty())
    }

    /**
     * The texts of every node containing "You asked:", used as a snapshot of the answer shown.
     */
    private fun answerShown() = rule.onAllNodesWithText("You asked:", substring = true).fetchSemanticsNodes()
        .flatMap { node -> node.config[androidx.compose.ui.semantics.SemanticsProperties.Text].map { it.text } }

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        rule.openNewChat()
        ask("copy this")
        waitForAnswer("copy this")
        // A long press on the answer opens the menu that holds Copy and Share.
        rule.onAllNodesWithText("You asked:", substring = true).onFirst().performTouchInput { longClick() }
        rule.waitForIdle()
        rule.onNodeWithText("Copy").performClick()
        rule.waitForIdle()
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold the server's reply for "copy this", trimmed of surrounding
        // whitespace.
        assertEquals(ChatCompletionsServer.reply("copy this").trim(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun shareOnTheUsersOwnMessageSharesThatQuestion() {
        rule.openNewChat()
        ask("share this")
        waitForAnswer("share this")
        rule.onNodeWithText("share this").performTouchInput { longClick() }
        rule.waitForIdle()
        rule.onNodeWithText("Share").performClick()
        rule.waitForIdle()
        // The started activity is the chooser; the send intent with the question sits in its
        // EXTRA_INTENT.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("share this", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backReturnsHomeWithTheConversationKept() {
        rule.openNewChat()
        ask("keep this conversation")
        waitForAnswer("keep this conversation")
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        rule.waitForText("Ask Question")
        rule.onNodeWithText("Assistants").assertExists()
        // runBlocking reads the stored conversations on the test thread through the view model's
        // repository.
        val conversations = runBlocking { chatViewModel().createConversationUseCase.repository.getConversations() }
        // The conversation's title is the first question asked, "keep this conversation".
        assertTrue(conversations.any { it.title == "keep this conversation" })
    }

    @Test
    fun sendOnAnEmptyFieldStartsVoiceInputInstead() {
        rule.openNewChat()
        sendButton().performClick()
        rule.waitForIdle()
        // With an empty field, send starts speech recognition for a result instead of sending to
        // the server.
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        assertTrue(server.requests.isEmpty())

        // Two hypotheses are returned; only the first, "average of column C", is expected in the
        // field.
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("average of column C", "average of column see"))
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, spoken)
        rule.waitForIdle()
        rule.onNodeWithText("average of column C").assertExists()
        // The recognised text is put in the field but not sent, so the server still has no
        // requests.
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun withoutASpeechAppTheVoiceButtonLeavesTheChatAsItWas() {
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that no installed activity handles, as with a device that has no speech app.
        shadowOf(rule.activity.application).checkActivities(true)
        rule.openNewChat()
        sendButton().performClick()
        rule.waitForIdle()
        // Typing afterwards shows the chat is still working after the failed voice start.
        input.performTextInput("still here")
        rule.waitForIdle()
        rule.onNodeWithText("still here").assertExists()
    }

    @Test
    fun eachMessageWithoutProSpendsAFreeOneAndWithNoneLeftTheUpgradeIsOffered() {
        // One free message is left before the chat opens, and the chat shows that count as "1".
        prefs().edit().putInt("freeMessageCount", 1).commit()
        rule.openNewChat()
        rule.onNodeWithText("1").assertExists()
        ask("spend my last message")
        waitForAnswer("spend my last message")
        // An exact match is used so that "0" does not match any other text that contains a zero.
        rule.waitForText("0", substring = false)
        assertEquals(0, prefs().getInt("freeMessageCount", -1))

        input.performTextInput("one more")
        rule.waitForIdle()
        sendButton().performClick()
        rule.waitForText("Get more credit")
        // Only the first question reached the server; the second was held back by the credit
        // prompt.
        assertEquals(1, server.requests.size)
        // The unsent text stays in the field.
        input.assertTextEquals("one more")
        // "Premium" leads from the credit prompt to the upgrade screen, and the prompt closes.
        rule.onNodeWithText("Premium").performClick()
        rule.waitFor("the upgrade screen") { rule.upgradeShown() }
        rule.onNodeWithText("Get more credit").assertDoesNotExist()
    }

    @Test
    fun aProUsersMessagesSpendNothing() {
        prefs().edit().putInt("freeMessageCount", 1).commit()
        rule.openNewChat()
        rule.onNodeWithText("PRO").assertExists()
        ask("counted or not")
        waitForAnswer("counted or not")
        // The count stays at 1 because setUp gave this test a Pro purchase and the stored Pro
        // flag.
        assertEquals(1, prefs().getInt("freeMessageCount", -1))
    }

    /** A ChatViewModel built as a chat destination gets it, to read what the app stored. */
    private fun chatViewModel(): ChatViewModel {
        val activity = rule.activity
        // The Hilt factory is built over the activity's default one so that ChatViewModel gets its
        // injected dependencies.
        val factory = HiltViewModelFactory.createInternal(activity, activity.defaultViewModelProviderFactory)
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        // The arguments hold an "id" of null, the way a chat destination passes them.
        extras[DEFAULT_ARGS_KEY] = bundleOf("id" to null)
        // A fresh ViewModelStore keeps this instance apart from the app's own view models; the key
        // "check" only names it inside that store.
        return ViewModelProvider.create(ViewModelStore(), factory, extras).get("check", ChatViewModel::class.java)
    }
}
