/*
 * A start run rather than an assertion test. A local ChatCompletionsServer is started and its base
 * URL is passed to NetworkModule through a system property. After five seconds of test clock,
 * every text on screen is printed and the window is drawn to target/screenshot-start.png.
 */
package com.zentaro.conversai

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import chatserver.ChatCompletionsServer
import network.NetworkModule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: starts the chat stand-in server on this machine, launches MainActivity, lets it settle, prints the text on screen, writes a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * Started in the field initializer, so the property is already set when the rule launches
     * MainActivity.
     */
    private val server = ChatCompletionsServer().start().also {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, it.baseUrl)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitForIdle()
        // The unmerged tree keeps each text node separate; each node's Text holds a list, hence
        // flatMap.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("Text on screen:")
        texts.forEach { println("  $it") }
        val root = rule.activity.window.decorView.rootView
        // NATIVE graphics mode makes the drawing produce real pixels; the bitmap takes the root
        // view's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screenshot-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot-start.png")
        server.close()
    }
}
