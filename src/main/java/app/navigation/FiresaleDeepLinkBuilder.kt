/*
 * Sets up a deep link so that VIEW intents whose URI matches the pattern below open the
 * destination it is attached to.
 */
package app.navigation

import android.content.Intent
import androidx.navigation.NavDeepLinkDslBuilder

object FiresaleDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
    override operator fun invoke(
        navDeepLink: NavDeepLinkDslBuilder,
    ) {
        navDeepLink.uriPattern = "https://links.example/firesale"
        navDeepLink.action = Intent.ACTION_VIEW
    }
}
