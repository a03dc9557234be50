/*
 * Builds an action that opens the fixed invite URL through the UriHandler passed in.
 */
package app.feedback

import androidx.compose.ui.platform.UriHandler

private const val DISCORD_URL = "https://discord.gg/INVITE_CODE"

fun OpenDiscordLink(uriHandler: UriHandler): () -> Unit = {
  uriHandler.openUri(DISCORD_URL)
}
