package app.feedback

import androidx.compose.ui.platform.u4_2

private const val HOMEPAGE_URL = "https://homepage.example/chat-ai"

/**
 * The link opens only when the returned lambda runs, not on this call.
 */
fun OpenHomepageLink(uriHandler: u4_2): () -> Unit = {
  uriHandler.a(HOMEPAGE_URL)
}
