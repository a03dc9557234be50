/*
 * Setup and screen helpers shared by the history, assistants and research tests. AppUnderTest
 * starts a local chat-completions server and puts its URL in the system property NetworkModule
 * names. It also marks onboarding as seen and sets the billing and Pro state, so it must be
 * ordered before the compose rule that launches the activity. The extension functions on AppRule
 * idle the main looper while polling, search texts in the unmerged tree, tap bottom-bar tabs and
 * read node positions. chatWith builds a ChatViewModel through Hilt's factory so a real
 * conversation with an answer gets stored.
 */
package app.history

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.chat.repository.ConversationRepositoryImpl
import app.injection.AppComponent
import chatserver.ChatCompletionsServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zentaro.conversai.ConversAIApp
import com.zentaro.conversai.MainActivity
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.chat.ChatViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * What the tests of the history, assistants and research tabs share: the stand-in chat server, an
 * app whose onboarding was seen (so the splash leads to the tabs), the app's own conversation store,
 * and the bottom bar.
 */
class AppUnderTest(private val paid: () -> Boolean = { false }) : ExternalResource() {
    // Set in before() and closed in after(). Reading it before before() runs throws, because it is
    // lateinit.
    lateinit var server: ChatCompletionsServer

    override fun before() {
        server = ChatCompletionsServer().start()
        // The server's base URL goes under NetworkModule's property key. after() clears it so it
        // never carries into a test that runs without this rule.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl)
        component().providePreferenceStore().setOnboardingSeen(true)
        // Cleared first, so a purchase added by an earlier test can never keep Pro on here.
        BillingClient.clearOwnedPurchases()
        // Only when the test asks for it does the Play account own the Pro subscription (and the app
        // remember it was bought); the app's purchase check at start then leaves Pro on.
        if (paid()) {
            BillingClient.addOwnedPurchase(
                BillingClient.ProductType.SUBS,
                Purchase(listOf("pro"), "test-token", Purchase.PurchaseState.PURCHASED, true)
            )
            // Both branches write the Pro flag, so the stored value always matches paid() and
            // never comes from an earlier test.
            component().providePreferenceStore().setProVersion(true)
        } else {
            component().providePreferenceStore().setProVersion(false)
        }
    }

    override fun after() {
        // Undoes before() in reverse: property, purchases, then the server.
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
        BillingClient.clearOwnedPurchases()
        server.close()
    }

    // The application's Hilt-generated component cast to AppComponent, so tests reach the same
    // preference store and repositories the app uses.
    fun component(): AppComponent =
        ApplicationProvider.getApplicationContext<ConversAIApp>().generatedComponent() as AppComponent

    // The repository the app itself reads. Conversations inserted through it appear in the history
    // tab without going through the UI.
    fun conversations(): ConversationRepositoryImpl = AppComponent.provideConversationRepository(component())

    fun string(id: Int): String = ApplicationProvider.getApplicationContext<ConversAIApp>().getString(id)

    companion object {
        /** A creation time as the app stores it (CreateConversationRemote), the given time ago. */
        fun createdAt(millisAgo: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date(System.currentTimeMillis() - millisAgo))

        // 24 * 60 * 60 * 1000 = 86,400,000 ms.
        const val DAY = 24L * 60 * 60 * 1000
    }
}

/**
 * The rule type that createAndroidComposeRule<MainActivity>() returns.
 */
typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * Idles Robolectric's main looper before each check, so posted work and coroutines on the main
 * thread can run between polls. The condition is checked at least once even with a timeout of 0.
 * When the wall-clock time runs out, check throws IllegalStateException. Between tries it sleeps
 * 10 ms.
 */
fun eventually(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(10)
    }
}

/**
 * Uses the unmerged tree, so a text inside a merged clickable row is still found on its own. No
 * match returns false.
 */
fun AppRule.exists(text: String, substring: Boolean = false): Boolean =
    onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/**
 * Collects every text in the unmerged tree. It is used only to list what was on screen when
 * waitForText fails.
 */
fun AppRule.screenTexts(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

fun AppRule.waitForText(text: String, substring: Boolean = false) {
    try {
        eventually(10_000) { exists(text, substring) }
    } catch (e: IllegalStateException) {
        // Turns the IllegalStateException from eventually into an AssertionError that names the
        // missing text and lists the screen texts.
        throw AssertionError("\"$text\" not shown; on screen: ${screenTexts()}", e)
    }
}

/** Taps the bottom-bar tab with this label (its icon carries the label as description). */
fun AppRule.openTab(app: AppUnderTest, label: Int) {
    // Matched by content description, since the label lives on the tab's icon. eventually waits
    // because the bar appears only after the splash.
    val tab = hasContentDescription(app.string(label)) and hasClickAction()
    eventually { onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() }
    onNode(tab).performClick()
    waitForIdle()
}

/**
 * The node's top edge in root coordinates, so a smaller value is higher on screen. Fails if the
 * text matches zero nodes or more than one.
 */
fun AppRule.top(text: String): Float =
    onNode(hasText(text), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top

fun SemanticsNodeInteraction.clickAndSettle(rule: AppRule) {
    performClick()
    rule.waitForIdle()
}

/**
 * A chat view model as a chat destination gets it (hiltViewModel's factory over the app's graph);
 * asking through it stores the conversation and its messages the way the chat screen does.
 */
fun AppRule.chatWith(question: String): String {
    // The same factory hiltViewModel uses, built over the activity's default factory. The view
    // model therefore gets the app's own use cases and repositories.
    val factory = HiltViewModelFactory.createInternal(activity, activity.defaultViewModelProviderFactory)
    val extras = MutableCreationExtras((activity as ComponentActivity).defaultViewModelCreationExtras)
    // A null "id" in the default arguments is the state a chat destination gets for a new
    // conversation.
    extras[DEFAULT_ARGS_KEY] = bundleOf("id" to null)
    // A fresh ViewModelStore gives each call its own view model, separate from any the activity
    // holds.
    val vm = ViewModelProvider.create(ViewModelStore(), factory, extras).get(ChatViewModel::class.java)
    // Waits until the view model has a message list for its current conversation id, so
    // sendMessage is not called before it has finished starting up.
    eventually { vm.messages.value[vm.conversationId.value] != null }
    vm.sendMessage(question, "test-device")
    val id = vm.conversationId.value
    val repository = vm.createConversationUseCase.repository
    val messages = vm.createMessagesUseCase.repository
    // Returns only once loading has ended, the conversation is in the repository, and at least one
    // stored message has a non-empty answer. Callers can then look for both the question and the
    // reply.
    eventually {
        !vm.loading.value && runBlocking { repository.getConversations() }.any { it.id == id } &&
            runBlocking { messages.getMessages(id) }.any { it.answer.isNotEmpty() }
    }
    return id
}

/**
 * The string resource id of the history tab label, for openTab.
 */
val historyTab = R.string.nav_history
