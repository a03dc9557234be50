package app.feedback

import androidx.compose.ui.platform.u4_2

private const val PRIVACY_URL = "https://homepage.example/chat-ai/privacy"

/**
 * The link opens only when the returned lambda runs, not on this call.
 */
fun OpenPrivacyLink(uriHandler: u4_2): () -> Unit = {
  uriHandler.a(PRIVACY_URL)
}
