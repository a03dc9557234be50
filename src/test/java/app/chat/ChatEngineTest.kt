/*
 * Exercises ChatViewModel end to end against a local chat server under Robolectric. A rule at
 * order 1 starts a server and sets NetworkModule's base-URL property before the order-2 rule
 * launches MainActivity, so Retrofit is built against that server. ChatCompletionsServer streams
 * the reply chunks with a delay; for the failure test, a bare JDK HttpServer answers every request
 * with 500. Each test builds its own view model through Hilt and waits by draining the main
 * looper. The tests check the streamed answer, the stored rows, the history sent with a second
 * question, reopening a conversation, stopping mid-stream, and surviving a failed request.
 */
package app.chat

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import chatserver.ChatCompletionsServer
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.zentaro.conversai.MainActivity
import com.zentaro.conversai.ui.chat.ChatViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatEngineTest {

    /**
     * Hold whichever server the rule started for this test, so after() can shut it down;
     * failedRequests counts the hits on the failing server.
     */
    private var server: ChatCompletionsServer? = null
    private var failingServer: HttpServer? = null
    private val failedRequests = AtomicInteger()

    @get:Rule(order = 0)
    val testName = TestName()

    /** Points the app at a stand-in server before the app builds its Retrofit. */
    @get:Rule(order = 1)
    val baseUrl = object : ExternalResource() {
        override fun before() {
            // Only the failure test gets the server that always answers 500; every other test gets
            // a chunked server with 100 ms between chunks.
            val url = if (testName.methodName == "aFailingServerLeavesTheAppStanding") {
                // Port 0 lets the system choose a free loopback port; the real port is read back
                // from failing.address to build the URL.
                val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
                failing.createContext("/") { exchange ->
                    failedRequests.incrementAndGet()
                    // A length of -1 tells the JDK server that the response has no body.
                    exchange.sendResponseHeaders(500, -1)
                    exchange.close()
                }
                failing.start()
                failingServer = failing
                "http://${failing.address.address.hostAddress}:${failing.address.port}/v1/"
            } else {
                // The 100 ms gap keeps a reply streaming long enough for stopGenerating to catch
                // it part-way.
                ChatCompletionsServer(chunkDelayMillis = 100).start().also { server = it }.baseUrl
            }
            // Set before the order-2 rule launches MainActivity, so provideRetrofit reads this
            // URL.
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, url)
        }

        override fun after() {
            // Clearing the property returns later tests to the default unless their own rule sets
            // it again.
            System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
            server?.close()
            failingServer?.stop(0)
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Counts the view models created, so each one gets a distinct key.
     */
    private var viewModels = 0

    /** A ChatViewModel as a chat destination gets it: hiltViewModel's factory over app/injection's graph. */
    private fun chatViewModel(id: String? = null): ChatViewModel {
        val activity = rule.activity
        val factory = HiltViewModelFactory.createInternal(activity, activity.defaultViewModelProviderFactory)
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        // A null id, as most tests here pass, also starts a fresh conversation.
        extras[DEFAULT_ARGS_KEY] = bundleOf("id" to id)
        // A fresh ViewModelStore and a counted key give a new instance on every call; for example,
        // the second call uses the key chat-1.
        val vm = ViewModelProvider.create(ViewModelStore(), factory, extras)
            .get("chat-${viewModels++}", ChatViewModel::class.java)
        // The stored messages of the conversation are loaded first.
        waitUntil { vm.messages.value[vm.conversationId.value] != null }
        return vm
    }

    private fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        // Each pass drains the main looper so posted work runs, then checks the condition,
        // sleeping 10 ms between tries. With the default it fails after about 10 000 ms.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // check throws IllegalStateException with this message once the deadline has passed.
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(10)
        }
    }

    /**
     * Index 0 is the newest message of the current conversation, and the !! fails the test if that
     * list is absent.
     */
    private fun ChatViewModel.newest() = messages.value[conversationId.value]!![0]

    private fun ChatViewModel.ask(question: String) {
        sendMessage(question, "test-device")
        // "..." is the answer placeholder before the first chunk. A changed answer with loading
        // false means the stream has finished.
        waitUntil { newest().question == question && newest().answer != "..." && !loading.value }
    }

    @Test
    fun aMessageGetsTheStreamedReplyAndIsStored() {
        val vm = chatViewModel()
        vm.ask("What is Markdown?")

        // Both sides are trimmed before comparing.
        val expected = ChatCompletionsServer.reply("What is Markdown?").trim()
        assertEquals(expected, vm.newest().answer)
        val id = vm.conversationId.value
        val stored = runBlocking { vm.createMessagesUseCase.repository.getMessages(id) }
        assertEquals(listOf("What is Markdown?" to expected), stored.map { it.question to it.answer.trim() })
        // The conversation row is waited for before its title is read, separately from the message
        // row.
        waitUntil { runBlocking { vm.createConversationUseCase.repository.getConversations() }.any { it.id == id } }
        val conversation = runBlocking { vm.createConversationUseCase.repository.getConversations() }.single { it.id == id }
        assertEquals("What is Markdown?", conversation.title)
    }

    @Test
    fun aSecondMessageCarriesTheFirstTurn() {
        val vm = chatViewModel()
        vm.ask("first question")
        vm.ask("second question")

        // The last request must carry the system prompt, then the first turn as user and
        // assistant, then the new question.
        val messages = JsonParser.parseString(server!!.requests.last()).asJsonObject.getAsJsonArray("messages")
            .map { it.asJsonObject.get("role").asString to it.asJsonObject.get("content").asString }
        assertEquals("system", messages[0].first)
        assertEquals(
            listOf(
                "user" to "first question",
                "assistant" to ChatCompletionsServer.reply("first question").trim(),
                "user" to "second question"
            ),
            messages.drop(1)
        )
        assertEquals(ChatCompletionsServer.reply("second question").trim(), vm.newest().answer)
    }

    @Test
    fun reopeningAConversationLoadsItsMessages() {
        val first = chatViewModel()
        first.ask("remember me")
        val id = first.conversationId.value

        // A second view model opened with the same id must load the stored turn.
        val reopened = chatViewModel(id)
        assertEquals(id, reopened.conversationId.value)
        assertEquals(
            listOf("remember me" to ChatCompletionsServer.reply("remember me").trim()),
            reopened.messages.value[id]!!.map { it.question to it.answer.trim() }
        )
        // A new chat (empty id) gets its own conversation.
        assertTrue(chatViewModel("").conversationId.value.let { it.isNotEmpty() && it != id })
    }

    @Test
    fun stopGeneratingCancelsARunningStream() {
        val vm = chatViewModel()
        // Forty words, word1 to word40; the reply must still be streaming when stopGenerating is
        // called.
        val question = (1..40).joinToString(" ") { "word$it" }
        vm.sendMessage(question, "test-device")
        waitUntil { vm.loading.value && vm.newest().answer != "..." }

        vm.stopGenerating()
        waitUntil { !vm.loading.value }
        val partial = vm.newest().answer
        // A one-second pause with the looper drained afterwards: any chunk arriving after the stop
        // would have changed the answer.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()

        val full = ChatCompletionsServer.reply(question).trim()
        assertEquals(partial, vm.newest().answer)
        assertTrue(partial.length < full.length)
        val id = vm.conversationId.value
        val stored = runBlocking { vm.createMessagesUseCase.repository.getMessages(id) }
        assertEquals(1, stored.size)
        // Exactly one row is kept, holding only the part streamed before the stop: a prefix of the
        // full reply that is shorter than it.
        assertTrue(full.startsWith(stored[0].answer.trim()))
        assertTrue(stored[0].answer.length < full.length)
    }

    @Test
    fun aFailingServerLeavesTheAppStanding() {
        val vm = chatViewModel()
        vm.sendMessage("anyone there?", "test-device")
        // The server has seen the one request and loading has ended.
        waitUntil { failedRequests.get() == 1 && !vm.loading.value }

        // The placeholder stays, the activity keeps running, and nothing is stored for the failed
        // turn.
        assertEquals("...", vm.newest().answer)
        assertFalse(rule.activity.isFinishing)
        rule.onRoot().assertExists()
        assertTrue(runBlocking { vm.createMessagesUseCase.repository.getMessages(vm.conversationId.value) }.isEmpty())
    }
}
