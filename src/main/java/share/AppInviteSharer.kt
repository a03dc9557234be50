/*
 * Opens the system share sheet with the app's store link, after logging a share_app analytics
 * event.
 */
package share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AppInviteSharer {
    fun shareApp(context: Context) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "Invite Friends")
            putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.zentaro.conversai"
            )
            type = "text/plain"
        }

        // The event is logged before the chooser opens, so it records the attempt even if the user
        // then cancels.
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle: Bundle = Bundle().apply {
            putString("shared", "true")
        }
        firebaseAnalytics.logEvent("share_app", bundle)

        // A null title leaves the chooser heading to the system.
        context.startActivity(Intent.createChooser(sendIntent, null))
    }
}
