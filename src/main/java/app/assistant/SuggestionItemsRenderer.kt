/*
 * Draws the grid card for items[index]; on tap it first passes the chat type, value and tags to
 * onSelect, then logs an analytics event.
 */
package app.assistant

import android.os.Bundle
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.chat.drawAppInfoCard
import app.model.AssistantItem
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun LazyGridItemScope.SuggestionItemsRenderer(
    items: List<AssistantItem>,
    index: Int,
    onSelect: (String, String, List<String>) -> Unit,
    analytics: FirebaseAnalytics,
) {
    val item = items[index]
    // The event name embeds the chat type, so a type named Code logs as ai_assistant_type_Code,
    // with chat_type repeated in the bundle.
    drawAppInfoCard(
        iconRes = item.iconRes,
        color = item.color,
        title = item.chatType,
        subtitle = item.subtitle,
        onClick = {
            onSelect(item.chatType, item.value, item.tags)
            val bundle = Bundle()
            bundle.putString("chat_type", item.chatType)
            analytics.logEvent("ai_assistant_type_${item.chatType}", bundle)
        }
    )
}
