/*
 * Drives the real MainActivity under Robolectric through the settings tab: which rows are listed,
 * the dark-mode switch and its stored flag, choosing a language, the link and share rows, Google
 * sign-in through the account chooser, the logout sheet and restoring a purchase. The rules run in
 * a fixed order. TestName is filled in first so the preference rule can seed a stored language for
 * one test. Preferences, auth and billing state are then reset before the compose rule launches
 * the activity. Helpers advance the clock, wait for nodes, and scroll rows into view before
 * tapping them. Each test then checks shared preferences, the intents that were started, toasts or
 * FirebaseAuth state.
 */
package app.feedback

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.zentaro.conversai.MainActivity
import com.zentaro.conversai.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The settings tab, the language screen, Google sign-in and the logout sheet, from the real app start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
class SettingsTest {

    /**
     * A getter, so each access asks ApplicationProvider again instead of keeping a context
     * captured when the test class is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The preference file the app reads. The tests below read and write its keys "onboardingSeen",
     * "darkMode", "languageCode", "language" and "proVersion".
     */
    private val prefs get() = app.getSharedPreferences("mova_shared_pref", Context.MODE_PRIVATE)
    /**
     * Captured before any test runs, because picking a language changes Locale.getDefault(), which
     * the language test asserts. after() puts this value back so the next test in the same JVM
     * does not start in Spanish.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * Order -1 makes this the outermost rule, so methodName is already set when the preference
     * rule's before() reads it.
     */
    @get:Rule(order = -1)
    val testName = TestName()

    /** Before the activity starts: the welcome pages were seen (the splash opens the home screen), light theme. */
    @get:Rule(order = 0)
    val stored = object : ExternalResource() {
        // Runs before the compose rule at order 1 launches the activity, so the app starts on
        // exactly these stored values.
        override fun before() {
            // clear() first removes every key left by an earlier test. commit() writes
            // synchronously, so the values are on disk before launch, which apply() would not
            // promise. darkMode false gives the light background the dark-mode test expects
            // (brightness above 128).
            prefs.edit().clear().putBoolean("onboardingSeen", true).putBoolean("darkMode", false).commit()
            // Only that one test starts with Spanish already stored, so the app has to apply it on
            // its own at launch.
            if (testName.methodName == "aStoredLanguageIsShownOnANewLaunch") {
                prefs.edit().putString("languageCode", "es").putString("language", "Español").commit()
            }
            // With acceptsSignIn false the sign-in service refuses credentials, as the refused
            // sign-in test asserts. Tests that want a success set it to true themselves. Clearing
            // owned purchases makes "Restore purchase" find nothing unless a test adds one.
            FirebaseAuth.getInstance().signOut()
            FirebaseAuth.getInstance().acceptsSignIn = false
            BillingClient.clearOwnedPurchases()
        }

        // Repeats the reset because the auth instance and the owned purchases live in singletons
        // that outlast this test, and restores the default locale saved above.
        override fun after() {
            FirebaseAuth.getInstance().signOut()
            FirebaseAuth.getInstance().acceptsSignIn = false
            BillingClient.clearOwnedPurchases()
            Locale.setDefault(defaultLocale)
        }
    }

    /**
     * Innermost rule, so the activity launches only after the stored values above are in place.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Advances the compose clock by 2,000 ms so timed effects and animations finish, then waits
     * until Compose and the main looper are idle.
     */
    private fun settle() {
        rule.mainClock.advanceTimeBy(2_000)
        rule.waitForIdle()
    }

    /**
     * Fetches every match instead of calling onNode, so zero matches returns false rather than
     * failing the test.
     */
    private fun exists(matcher: SemanticsMatcher) =
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls exists for up to 10,000 ms. waitUntil fails the test with a timeout if the node never
     * appears.
     */
    private fun waitFor(matcher: SemanticsMatcher) {
        rule.waitUntil(10_000) { exists(matcher) }
    }

    /** From the home screen, the Settings tab of the bottom bar. */
    private fun openSettings() {
        // Waits for the tab because the app opens on the splash before the bottom bar exists.
        // "General" afterwards shows that the settings content itself has been composed.
        val tab = hasText(app.getString(R.string.nav_settings)) and hasClickAction()
        waitFor(tab)
        rule.onNode(tab).performClick()
        settle()
        waitFor(hasText("General"))
    }

    /** Scrolls the settings list to the row with this text and taps it. */
    private fun tapRow(text: String, substring: Boolean = false) {
        // Assumes exactly one scrollable node on screen; onNode fails on zero or several. The
        // substring form matches labels that continue after the given text, such as "Sign in with
        // ".
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = substring))
        // The click action is required in the matcher so the clickable row is chosen, not a plain
        // text node with the same words.
        rule.onNode(hasText(text, substring = substring) and hasClickAction()).performClick()
        settle()
    }

    private fun rowShows(text: String): Boolean {
        // Scrolling first brings rows further down into view before exists checks them. If no row
        // has this text, performScrollToNode fails the test instead of this method returning
        // false.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        return exists(hasText(text))
    }

    /** Brightness (0-255) of the screen background at the right edge of the settings list. */
    private fun backgroundBrightness(): Int {
        // Draws the whole decor view into an ARGB bitmap on the UI thread. Real pixels come out
        // only because the class runs in NATIVE graphics mode.
        val root = rule.activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { root.draw(Canvas(bitmap)) }
        // The pixel 3 px from the right edge, halfway down, is read as background. For example
        // (250, 250, 250) averages to 250, above the 128 threshold, so it counts as light; near
        // black averages close to 0, so it counts as dark.
        val pixel = bitmap.getPixel(bitmap.width - 3, bitmap.height / 2)
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
    }

    /** Acts as Google's account chooser: hands the chooser's account back as the activity result. */
    private fun chooseAccount() {
        // lastIntentSenderRequest is non-null only if the app launched the chooser through an
        // IntentSender for a result. Its requestCode routes the reply to the app's registered
        // callback.
        val request = shadowOf(rule.activity).lastIntentSenderRequest
        assertNotNull("the sign-in screen opens Google's account chooser", request)
        // Takes the intent the app started for the chooser off Robolectric's queue and passes it
        // back as the result data.
        val chooser = shadowOf(app).nextStartedActivity
        // dispatchResult runs on the UI thread because the app's result callback updates screen
        // state.
        rule.runOnUiThread {
            rule.activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, chooser)
        }
        settle()
    }

    private fun signInOnTheSignInScreen() {
        // A "com.google" account in AccountManager gives the chooser something to return. Without
        // it the sign-in button opens nothing, as withoutAGoogleAccountTheSignInButtonOpensNothing
        // shows.
        shadowOf(AccountManager.get(app)).addAccount(Account("ada@example.com", "com.google"))
        openSettings()
        tapRow("Sign in with ", substring = true)
        waitFor(hasText("Sign in with Google"))
        // Exact match on "Sign in", so the "Sign in with Google" heading on the same screen does
        // not also match.
        rule.onNode(hasText("Sign in") and hasClickAction()).performClick()
        settle()
        chooseAccount()
    }

    @Test
    fun theSettingsTabListsItsRows() {
        openSettings()
        // Each row is scrolled to in turn, so rows below the first screen are checked too.
        for (row in listOf(
            "Rate app!", "Share", "General", "Language", "English", "Dark theme", "Purchase", "Restore purchase",
            "About", "Help center", "Privacy policy", "Feedback & report bugs", "Account"
        )) {
            assertTrue("settings show $row", rowShows(row))
        }
        // The account row is checked by prefix only, because its label continues after "Sign in
        // with ".
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Sign in with ", substring = true))
        assertTrue(exists(hasText("Sign in with ", substring = true)))
    }

    @Test
    fun theDarkModeSwitchTurnsTheThemeDarkAndTheChoiceSurvivesARestart() {
        openSettings()
        assertTrue("light theme first", backgroundBrightness() > 128)
        // Narrows the match to one clickable node next to the "Dark theme" label that has no text
        // and is not a traversal group. Either of those would match the label or the row container
        // instead, and onNode needs exactly one match.
        val darkThemeSwitch = hasClickAction() and hasAnySibling(hasText("Dark theme")) and
            SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config } and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.IsTraversalGroup)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Dark theme"))
        rule.onNode(darkThemeSwitch).performClick()
        settle()
        // The switch both writes the stored flag and redraws at once; both are checked before the
        // restart.
        assertTrue("stored", prefs.getBoolean("darkMode", false))
        assertTrue("dark theme at once", backgroundBrightness() < 128)

        // recreate() destroys and rebuilds the activity, so the dark background afterwards has to
        // come from what was stored.
        rule.activityRule.scenario.recreate()
        settle()
        assertTrue("dark theme after a restart", backgroundBrightness() < 128)
    }

    @Test
    fun choosingALanguageShowsTheAppInItAndEnglishBringsItBack() {
        openSettings()
        tapRow("Language")
        waitFor(hasText("Español"))
        rule.onNode(hasText("Español") and hasClickAction()).performClick()
        settle()
        waitFor(hasText("Idioma"))
        // A choice stores both the language code and the display name, and it sets the JVM default
        // locale.
        assertEquals("es", prefs.getString("languageCode", null))
        assertEquals("Español", prefs.getString("language", null))
        assertEquals("es", Locale.getDefault().language)
        // The labels are now Spanish, including the bottom-bar tab "Asistentes", so English labels
        // no longer match. The reverse step below therefore taps "Idioma".
        assertTrue(rowShows("Español"))
        assertTrue(rowShows("Tema oscuro"))
        assertTrue(exists(hasText("Asistentes")))

        tapRow("Idioma")
        waitFor(hasText("English"))
        rule.onNode(hasText("English") and hasClickAction()).performClick()
        settle()
        waitFor(hasText("Language"))
        assertTrue(rowShows("Dark theme"))
        assertTrue(exists(hasText("Assistants")))
    }

    @Test
    fun aStoredLanguageIsShownOnANewLaunch() {
        // openSettings() cannot be used here because it looks for the English tab label. With
        // Spanish stored before launch, the tab is found by its Spanish text.
        settle()
        rule.onNode(hasText("Ajustes") and hasClickAction()).performClick()
        settle()
        waitFor(hasText("Tema oscuro"))
        assertTrue(exists(hasText("Asistentes")))
    }

    @Test
    fun leavingTheLanguageScreenWithoutAChoiceChangesNothing() {
        openSettings()
        tapRow("Language")
        waitFor(hasText("Español"))
        // Back is sent through the activity's dispatcher on the UI thread, the same way a system
        // back would arrive.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        settle()
        waitFor(hasText("General"))
        // before() cleared every key, so contains() being false proves the language screen wrote
        // nothing at all, not even the current choice.
        assertFalse(prefs.contains("languageCode"))
        assertFalse(prefs.contains("language"))
        assertTrue(rowShows("English"))
    }

    @Test
    fun eachLinkRowStartsAViewIntentForItsPage() {
        openSettings()
        // nextStartedActivity removes each intent from the queue as it reads it, so each pass
        // checks only the intent its own tap started.
        for ((row, page) in listOf(
            "Help center" to "https://forms.example/serve/help-center",
            "Privacy policy" to "https://app.termly.io/policy-viewer/policy.html?policyUUID=00000000-0000-0000-0000-000000000000",
            "Feedback & report bugs" to "https://discord.com/invite/example",
        )) {
            tapRow(row)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(row, Intent.ACTION_VIEW, started.action)
            assertEquals(row, Uri.parse(page), started.data)
        }
    }

    @Test
    fun shareStartsAShareIntent() {
        openSettings()
        tapRow("Share")
        val started = shadowOf(app).nextStartedActivity
        // The app wraps its send intent in a chooser. The plain text sent is read from the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        val shared = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("text/plain", shared.type)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://play.google.com/store/apps/details"))
    }

    @Test
    fun aRefusedSignInShowsTheErrorAndLeavesTheUserSignedOut() {
        // acceptsSignIn is still false from the rule, so the refusal arrives as a toast and the
        // user stays on the sign-in screen with no current user.
        signInOnTheSignInScreen()
        assertEquals("The sign-in service refused the credential.", ShadowToast.getTextOfLatestToast())
        assertTrue(exists(hasText("Sign in with Google")))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun anAcceptedSignInShowsTheUserAndSignOutSignsOutAgain() {
        // Set before signing in, so this credential is accepted and the chosen account's name
        // becomes the display name.
        FirebaseAuth.getInstance().acceptsSignIn = true
        signInOnTheSignInScreen()
        waitFor(hasText("Welcome, ada@example.com"))
        assertEquals("ada@example.com", FirebaseAuth.getInstance().currentUser?.displayName)

        rule.onNode(hasText("Sign out ", substring = true) and hasClickAction()).performClick()
        settle()
        waitFor(hasText("Sign in with Google"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun withoutAGoogleAccountTheSignInButtonOpensNothing() {
        // No account is added to AccountManager here, so the chooser is never launched and
        // lastIntentSenderRequest stays null.
        openSettings()
        tapRow("Sign in with ", substring = true)
        waitFor(hasText("Sign in with Google"))
        rule.onNode(hasText("Sign in") and hasClickAction()).performClick()
        settle()
        assertNull(shadowOf(rule.activity).lastIntentSenderRequest)
        assertTrue(exists(hasText("Sign in with Google")))
    }

    @Test
    fun theSignInScreenLinkOpensTheHomepage() {
        // The link on the sign-in screen starts a view intent for its homepage, checked the same
        // way as the settings link rows.
        openSettings()
        tapRow("Sign in with ", substring = true)
        waitFor(hasText("Click to visit gridtools.example"))
        rule.onNode(hasText("Click to visit gridtools.example") and hasClickAction()).performClick()
        settle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://www.gridtools.example/"), started.data)
    }

    @Test
    fun theSettingsShowTheSignedInAccountAndTheLogoutSheetSignsOut() {
        FirebaseAuth.getInstance().acceptsSignIn = true
        signInOnTheSignInScreen()
        waitFor(hasText("Welcome, ada@example.com"))
        // Back from the welcome screen returns to settings, where the account row now shows the
        // signed-in name instead of the sign-in row.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        settle()
        waitFor(hasText("General"))
        assertTrue(rowShows("ada@example.com"))

        tapRow("Logout")
        waitFor(hasText("Are you sure you want to log out?"))
        // Confirming in the logout sheet clears the current user, and the sign-in row comes back
        // in place of the account name.
        rule.onNode(hasText("Yes, logout")).performClick()
        settle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Sign in with ", substring = true))
        assertTrue(exists(hasText("Sign in with ", substring = true)))
        assertFalse(exists(hasText("ada@example.com")))
    }

    @Test
    fun restoringWithoutAPurchaseSaysSoAndGrantsNothing() {
        // No purchase is owned after the rule's reset, so restoring shows the "not purchased"
        // string and leaves proVersion unset.
        openSettings()
        tapRow("Restore purchase")
        assertEquals(app.getString(R.string.pro_version_not_purchased), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("proVersion", false))
    }

    @Test
    fun restoringAnOwnedPurchaseUnlocksPro() {
        openSettings()
        // The owned subscription is added after the app has started and only then restored. The
        // "welcome" toast and the stored proVersion flag come from this restore step.
        BillingClient.addOwnedPurchase(
            BillingClient.ProductType.SUBS,
            Purchase(listOf("pro"), "token-1", Purchase.PurchaseState.PURCHASED, true)
        )
        tapRow("Restore purchase")
        assertEquals(app.getString(R.string.welcome_to_pro_version), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.getBoolean("proVersion", false))
    }
}
