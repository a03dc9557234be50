package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.AppInfoCard
import app.chat.model.SuggestionGroup

class SuggestionRowBuilder(
    private val suggestionGroup: SuggestionGroup,
    private val onSuggestionClick: (String, String, List<String>, String) -> Unit
) {
    operator fun invoke(scope: LazyListScope) {
        val suggestions = suggestionGroup.suggestions
        // One card per suggestion, addressed by index. An empty group adds no items.
        scope.items(suggestions.size) { index ->
            val suggestion = suggestions[index]
            AppInfoCard.drawAppInfoCard(
                suggestion.icon,
                suggestion.title,
                suggestion.name,
                suggestion.description
            ) {
                // The fourth argument is always empty here. The name, details and tags alone
                // identify the chosen suggestion.
                onSuggestionClick(
                    suggestion.name,
                    suggestion.details,
                    suggestion.tags,
                    ""
                ) // Pass in the required fields
            }
        }
    }
}
