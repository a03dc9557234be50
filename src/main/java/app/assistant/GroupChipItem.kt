/*
 * Draws a link label for the group at index, enabled while the query equals that group's name; its
 * click selects that group.
 */
package app.assistant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.drawLinkLabel
import app.model.SuggestionGroup

@Composable
fun LazyItemScope.GroupChipItem(
    groups: List<SuggestionGroup>,
    index: Int,
    state: AssistantSearchState
) {
    val group = groups[index]
    drawLinkLabel(text = group.name, enabled = state.searchQuery.value == group.name) {
        state.searchQuery.value = group.name
        // Clearing first leaves only this group's suggestions in the list, not the previous
        // group's as well.
        state.suggestions.clear()
        state.suggestions.addAll(group.suggestions)
        state.showSuggestions.value = true
    }
}
