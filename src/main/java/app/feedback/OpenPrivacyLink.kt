/*
 * Builds an action that, when invoked, opens the fixed privacy page URL through the given
 * UriHandler.
 */
package app.feedback

import androidx.compose.ui.platform.UriHandler

private const val PRIVACY_URL = "https://homepage.example/chat-ai/privacy"

fun OpenPrivacyLink(uriHandler: UriHandler): () -> Unit = {
  uriHandler.openUri(PRIVACY_URL)
}
