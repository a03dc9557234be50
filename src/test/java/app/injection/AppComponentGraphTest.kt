/*
 * Checks that view models created from the app's dependency graph use the stored preferences.
 * Before MainActivity launches, a remote-config document with a daily message count goes into
 * Firestore. The test then checks that MainActivityViewModel copied that count into the
 * preferences, and that its dark-mode state follows writes to the preference file. It also checks
 * that CouponViewModel's free-message flow starts at the daily count and follows the stored
 * free-message count.
 */
package app.injection

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.zentaro.conversai.MainActivity
import com.zentaro.conversai.ui.activity.MainActivityViewModel
import com.zentaro.conversai.ui.referral.CouponViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppComponentGraphTest {

    /** Remote config in the Firestore stand-in before the app starts; emptied again afterwards. */
    @get:Rule(order = 0)
    val remoteConfig = object : ExternalResource() {
        // Order 0 writes the document before the compose rule at order 1 starts the activity that
        // reads it. set() replaces all of the document's fields.
        override fun before() {
            appInfo().set(mapOf("daily_message_count" to 7))
        }

        override fun after() {
            // Emptied afterwards, so a later test never sees this count.
            appInfo().set(emptyMap<String, Any>())
        }

        private fun appInfo() = FirebaseFirestore.getInstance().collection("app").document("app_info")
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun viewModelsOfTheAppGraphWorkOnTheStoredPreferences() {
        // Lets startup, including the remote-config read, finish before the preferences are
        // checked.
        rule.waitForIdle()
        val activity = rule.activity
        val prefs = activity.getSharedPreferences("mova_shared_pref", Context.MODE_PRIVATE)

        // MainActivityViewModel, built through the activity's Hilt factory, mirrored the remote count.
        assertEquals(7, prefs.getInt("dailyMessageCount", -1))

        // Its dark-mode state follows the stored flag, also when a screen writes the prefs directly.
        val mainModel = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        assertTrue(mainModel.darkModeState.value)
        prefs.edit().putBoolean("darkMode", false).apply()
        // apply() writes asynchronously. Waiting for idle lets the change reach darkModeState
        // before the check.
        rule.waitForIdle()
        assertFalse(mainModel.darkModeState.value)

        // A view model of ViewModelComponentImpl's map: its free messages start at the daily count
        // and follow the stored count.
        val couponModel = ViewModelProvider(activity)[CouponViewModel::class.java]
        rule.waitForIdle()
        // 7 is the daily count written by the rule above. The next write of 2 must show up in the
        // same flow without building the view model again.
        assertEquals(7, couponModel.freeMessageCountFlow.value)
        prefs.edit().putInt("freeMessageCount", 2).apply()
        rule.waitForIdle()
        assertEquals(2, couponModel.freeMessageCountFlow.value)
    }
}
