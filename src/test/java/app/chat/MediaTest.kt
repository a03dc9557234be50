/*
 * UI tests of the chat's media features, run under Robolectric from MainActivity: the "+" sheet,
 * the Pro gate, summarizing a link, and scanning text from the camera or the gallery. For every
 * test, setUp starts a ChatCompletionsServer for the app's chat requests and a loopback HttpServer
 * that serves one plain-text page at /article. It also stores the preferences, brings the device
 * online, and registers a Pro purchase, except in the test of the gate. The scan tests tell
 * TextRecognition, through pictureHolds, which bitmap holds which text, and after() calls
 * forgetPictures so that what one test sets up does not carry into the next.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.chat.ChatUiTesting.online
import app.chat.ChatUiTesting.openNewChat
import app.chat.ChatUiTesting.prefs
import app.chat.ChatUiTesting.waitFor
import app.chat.ChatUiTesting.waitForText
import chatserver.ChatCompletionsServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.JsonParser
import com.google.mlkit.vision.text.TextRecognition
import com.sun.net.httpserver.HttpServer
import com.zentaro.conversai.MainActivity
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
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
import org.robolectric.shadows.ShadowToast

/**
 * Media in the chat, from the app's start (MainActivity) with the chat stand-in server running: the "+" sheet,
 * scanning text from a picture or the camera, and summarizing a link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest {

    private lateinit var server: ChatCompletionsServer
    private lateinit var pages: HttpServer

    @get:Rule(order = 0)
    val testName = TestName()

    /**
     * Starts the chat stand-in server (the app is pointed at it) and a page server for the links; the welcome pager
     * has been seen; the device is online. The user owns Pro (the scan and link options are for Pro users), except in the test of the gate.
     */
    @get:Rule(order = 1)
    val setUp = object : ExternalResource() {
        override fun before() {
            // Chunks 20 ms apart keep the streamed answers short in time; none of these tests
            // needs to stop an answer part way.
            server = ChatCompletionsServer(chunkDelayMillis = 20).start()
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl)
            // Port 0 lets the system pick a free port, read back later in pageUrl. A backlog of 0
            // leaves the queue length to the system default.
            pages = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            pages.createContext("/article") { exchange ->
                val body = "Spreadsheets keep data in rows and columns.".toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/plain")
                // The declared length equals the body's byte count, and closing the body stream in
                // use() ends the response.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            pages.start()
            // The Pro state is chosen by the method name, so renaming
            // withoutProTheOptionsLeadToTheOffer would quietly give it Pro.
            val pro = testName.methodName != "withoutProTheOptionsLeadToTheOffer"
            // The stored flag and the billing purchase below are set together, so both agree on
            // whether the user has Pro.
            prefs().edit().putBoolean("onboardingSeen", true).putBoolean("proVersion", pro).commit()
            online()
            if (pro) {
                BillingClient.addOwnedPurchase(
                    BillingClient.ProductType.SUBS,
                    Purchase(listOf("conversai_pro"), "pro-token", Purchase.PurchaseState.PURCHASED, true)
                )
            }
        }

        override fun after() {
            System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
            server.close()
            // stop(0) shuts the page server down at once, without waiting for open exchanges.
            pages.stop(0)
            BillingClient.clearOwnedPurchases()
            // Pictures taught through pictureHolds are forgotten, so the next test starts with
            // none.
            TextRecognition.forgetPictures()
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The address and port are read from the bound server, because the port is only known after
     * the server starts.
     */
    private val pageUrl get() = "http://${pages.address.address.hostAddress}:${pages.address.port}/article"

    /**
     * The link dialog adds a second text field, so callers use onLast to reach the field most
     * recently added.
     */
    private val chatInput get() = rule.onAllNodes(hasSetTextAction())

    /** Taps the chat's "+" and waits for the choose-media sheet. */
    private fun openChooseMedia() {
        // onLast picks the last clickable node described as "image", taken as the chat's "+"
        // button.
        rule.onAllNodes(hasContentDescription("image") and hasClickAction()).onLast().performClick()
        rule.waitForIdle()
        rule.waitForText("Choose media source")
    }

    @Test
    fun plusOpensTheChooseMediaSheet() {
        rule.openNewChat()
        openChooseMedia()
        rule.onNodeWithText("Camera").assertExists()
        rule.onNodeWithText("Link").assertExists()
    }

    @Test
    fun withoutProTheOptionsLeadToTheOffer() {
        rule.openNewChat()
        openChooseMedia()
        rule.onNodeWithText("Link").performClick()
        rule.waitForIdle()
        rule.waitForText("No, I'll Pass")
        rule.onNodeWithText("Enter or paste a link").assertDoesNotExist()
    }

    @Test
    fun aValidLinkIsSummarizedInTheChat() {
        rule.openNewChat()
        openChooseMedia()
        rule.onNodeWithText("Link").performClick()
        rule.waitForIdle()
        rule.waitForText("Enter or paste a link")
        // The page's address goes into the dialog's field, not the chat input beneath it.
        chatInput.onLast().performTextInput(pageUrl)
        rule.onNodeWithText("Add").performClick()
        rule.waitForIdle()

        rule.waitFor("the summarize request") { server.requests.isNotEmpty() }
        val question = JsonParser.parseString(server.requests.single()).asJsonObject.getAsJsonArray("messages")
            .last().asJsonObject.get("content").asString
        // The request must carry the command, the link and the page's text joined by "||", in that
        // order.
        assertEquals("summarizeWebPage||$pageUrl||Spreadsheets keep data in rows and columns.", question)
        rule.waitForText("You asked:")
        // The reply is expected to hold the request's content reversed, confirming that the
        // summary answer arrived.
        rule.waitForText(question.reversed())
        rule.onNodeWithText("Enter or paste a link").assertDoesNotExist()
    }

    @Test
    fun anInvalidLinkShowsTheErrorAndSendsNothing() {
        rule.openNewChat()
        openChooseMedia()
        rule.onNodeWithText("Link").performClick()
        rule.waitForIdle()
        rule.waitForText("Enter or paste a link")
        chatInput.onLast().performTextInput("not a link")
        rule.onNodeWithText("Add").performClick()
        rule.waitForIdle()

        // An invalid link shows a toast, and the dialog stays open.
        assertEquals("This is not a valid link", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Enter or paste a link").assertExists()
        // Half a second in real time gives any stray request the chance to reach the server before
        // the check that none arrived.
        Thread.sleep(500)
        rule.waitForIdle()
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun theScanOptionOpensTheScanSheetAndTheCameraScreen() {
        rule.openNewChat()
        openChooseMedia()
        rule.onNodeWithText("Camera").performClick()
        rule.waitForIdle()
        rule.waitForText("Camera scan")
        rule.onNodeWithText("Gallery").assertExists()
        rule.onNodeWithText("Camera scan").performClick()
        rule.waitForIdle()
        // The camera screen is known by its "takeShot" button, and the scan sheet must have
        // closed.
        rule.onNodeWithContentDescription("takeShot").assertExists()
        rule.onNodeWithText("Camera scan").assertDoesNotExist()
    }

    /** Writes a picture (a coloured square on white) to a file and returns it with its file address. */
    private fun picture(name: String, color: Int): Pair<Bitmap, Uri> {
        // A 60 by 30 bitmap, white with a 40 by 20 rectangle of [color] from (10, 5) to (50, 25).
        val bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawRect(10f, 5f, 50f, 25f, Paint().apply { this.color = color })
        }
        val file = File(rule.activity.cacheDir, "$name.png")
        // PNG is lossless, so the quality of 100 does not change the stored pixels.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap to Uri.fromFile(file)
    }

    /** From the chat: "+", scan, gallery, and the system picker answers with [uri]. */
    private fun pickFromGallery(uri: Uri) {
        openChooseMedia()
        rule.onNodeWithText("Camera").performClick()
        rule.waitForIdle()
        rule.waitForText("Gallery")
        rule.onNodeWithText("Gallery").performClick()
        rule.waitForIdle()
        // The gallery choice must start a GET_CONTENT request for a result, and the test answers
        // it with [uri].
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
    }

    @Test
    fun theTextOfAPictureFromTheGalleryLandsInTheInput() {
        val (bitmap, uri) = picture("formula", Color.BLUE)
        // The blue picture is taught to hold "=SUM(A1:A10)", so scanning it yields that text.
        TextRecognition.pictureHolds(bitmap, "=SUM(A1:A10)")
        rule.openNewChat()
        pickFromGallery(uri)
        rule.waitForText("=SUM(A1:A10)")
        rule.onNodeWithText("Gallery").assertDoesNotExist()
        // The scanned text fills the field without being sent.
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun aPictureWithNoTextLeavesTheInputAsItWas() {
        // The blue picture is taught its text, but the green one picked below is not, so scanning
        // the green one finds no text.
        val (bitmap, _) = picture("formula", Color.BLUE)
        TextRecognition.pictureHolds(bitmap, "=SUM(A1:A10)")
        val (_, blank) = picture("blank", Color.GREEN)
        rule.openNewChat()
        chatInput.onLast().performTextInput("keep me")
        rule.waitForIdle()
        pickFromGallery(blank)
        // The sheet is awaited until it closes, which shows the scan of the blank picture has
        // finished.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Gallery").fetchSemanticsNodes().isEmpty() }
        // The typed text stays, and the blue picture's text does not appear.
        rule.onNodeWithText("keep me").assertExists()
        rule.onNodeWithText("=SUM(A1:A10)").assertDoesNotExist()
    }
}
