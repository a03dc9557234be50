/*
 * Renders one suggestion group as a lazy-list section: a bold title row with an arrow button, then
 * a horizontally scrolling row of suggestion cards. The arrow writes the group's name into the
 * shared search state's query and swaps its suggestions for the group's, the same updates
 * GroupChipItem makes. Tapping a card leaves the search state alone and hands the card's chat
 * type, value and tags to onSelect.
 */
package app.assistant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.drawAppInfoCard
import app.model.SuggestionGroup
import app.theme.AppFontFamily

@Composable
fun LazyItemScope.GroupSection(
    groups: List<SuggestionGroup>,
    index: Int,
    state: AssistantSearchState,
    onSelect: (String, String, List<String>) -> Unit
) {
    val group = groups[index]
    // Setting the query to group.name makes the matching GroupChipItem show as enabled, and the
    // list is filled with this group's items before showSuggestions turns true.
    val onViewAll: () -> Unit = {
        state.searchQuery.value = group.name
        state.suggestions.clear()
        state.suggestions.addAll(group.suggestions)
        state.showSuggestions.value = true
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 5.dp, top = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all the width left after the 30dp button, so the arrow stays
        // at the row's end even with a long name.
        Text(
            text = group.name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
            style = TextStyle(
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                lineHeight = 25.sp
            )
        )

        IconButton(
            onClick = onViewAll,
            modifier = Modifier.padding(end = 10.dp).size(30.dp)
        ) {
            AssistantIcons.arrowIcon()
        }
    }

    Spacer(modifier = Modifier.height(15.dp))

    // The cards scroll sideways in their own LazyRow; each card's click passes its chat type,
    // value and tags to onSelect, for example a card's tags list arriving as the third argument.
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        // SuggestionListContentType returns null, so every card shares one content type.
        items(
            group.suggestions,
            contentType = SuggestionListContentType
        ) { suggestion ->
            drawAppInfoCard(
                iconRes = suggestion.iconRes,
                color = suggestion.color,
                title = suggestion.chatType,
                subtitle = suggestion.subtitle,
                onClick = { onSelect(suggestion.chatType, suggestion.value, suggestion.tags) }
            )
        }
    }
}
