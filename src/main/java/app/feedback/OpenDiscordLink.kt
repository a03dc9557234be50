package app.feedback

import androidx.compose.ui.platform.u4_2

private const val DISCORD_URL = "https://discord.gg/INVITE_CODE"

/**
 * The link opens only when the returned lambda runs, not on this call.
 */
fun OpenDiscordLink(uriHandler: u4_2): () -> Unit = {
  uriHandler.a(DISCORD_URL)
}
