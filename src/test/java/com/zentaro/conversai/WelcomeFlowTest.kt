/*
 * Launches MainActivity as a first run and walks the welcome pager. Three Continue taps lead to
 * the notification page, where Allow then Continue, or Maybe Later, lead to the home with its
 * bottom bar. The rule orders make TestName known first. storedFlags then writes onboardingSeen
 * before launch, for the later-run test only, and the activity is launched last. Every other test
 * relies on Robolectric starting it with empty preferences.
 */
package com.zentaro.conversai

import android.Manifest
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start through the manifest's application class and MainActivity: the splash sends a
 * first run to the welcome pager, whose pages go forward and whose finish leaves for the home.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeFlowTest {

    @get:Rule(order = 0)
    val testName = TestName()

    /** Marks the onboarding as seen before the app starts, for the test of a later run. */
    @get:Rule(order = 1)
    val storedFlags = object : ExternalResource() {
        override fun before() {
            // Matches one method name exactly, so renaming that test makes it run as a first run.
            if (testName.methodName == "aLaterRunSkipsTheWelcomeScreen") {
                // This is the same file the app's preferences use, written with commit so the flag
                // is stored before the activity rule launches.
                ApplicationProvider.getApplicationContext<Context>()
                    .getSharedPreferences("mova_shared_pref", Context.MODE_PRIVATE)
                    .edit().putBoolean("onboardingSeen", true).commit()
            }
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun pageForward() {
        // Waits for idle after each tap so the next page's text is composed before it is asserted.
        rule.onNodeWithText("Continue").performClick()
        rule.waitForIdle()
    }

    private fun assertWelcomeLeft() {
        rule.waitForIdle()
        // The texts of the first and last pages must both be gone; either one would mean the pager
        // is still shown.
        rule.onNodeWithText("Generate Formulas").assertDoesNotExist()
        rule.onNodeWithText("Enable push notification").assertDoesNotExist()
        // The bottom bar and the home screen show only once the welcome screen is gone.
        rule.onNodeWithText("Assistants").assertExists()
    }

    @Test
    fun aFirstRunReachesTheWelcomeScreen() {
        rule.waitForIdle()
        rule.onNodeWithText("Generate Formulas").assertIsDisplayed()
        // The welcome screen is full screen: no bottom bar.
        rule.onNodeWithText("Assistants").assertDoesNotExist()
    }

    @Test
    fun thePagerPagesForward() {
        rule.waitForIdle()
        rule.onNodeWithText("Generate Formulas").assertIsDisplayed()
        pageForward()
        rule.onNodeWithText("Explain Formulas").assertIsDisplayed()
        pageForward()
        rule.onNodeWithText("Write Scripts").assertIsDisplayed()
        pageForward()
        rule.onNodeWithText("Enable push notification").assertIsDisplayed()
        // The last page asks for the notification permission before it lets the user go on.
        rule.onNodeWithText("Allow").assertIsDisplayed()
    }

    @Test
    fun theFinishLeavesTheWelcomeScreenForTheHome() {
        rule.waitForIdle()
        // Three taps pass the three feature pages and land on the notification page.
        repeat(3) { pageForward() }
        // POST_NOTIFICATIONS is granted to the application before Allow is tapped, so the app sees
        // it as granted.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        // Continue is tapped once more after Allow to finish the pager.
        rule.onNodeWithText("Continue").performClick()
        assertWelcomeLeft()
    }

    @Test
    fun maybeLaterAlsoLeavesTheWelcomeScreenForTheHome() {
        rule.waitForIdle()
        repeat(3) { pageForward() }
        rule.onNodeWithText("Maybe Later").performClick()
        assertWelcomeLeft()
    }

    @Test
    fun aLaterRunSkipsTheWelcomeScreen() {
        rule.waitForIdle()
        rule.onNodeWithText("Generate Formulas").assertDoesNotExist()
        rule.onNodeWithText("Assistants").assertExists()
    }
}
