/*
 * Builds an action that, when invoked, opens the fixed homepage URL through the given UriHandler.
 */
package app.feedback

import androidx.compose.ui.platform.UriHandler

private const val HOMEPAGE_URL = "https://homepage.example/chat-ai"

fun OpenHomepageLink(uriHandler: UriHandler): () -> Unit = {
  uriHandler.openUri(HOMEPAGE_URL)
}
