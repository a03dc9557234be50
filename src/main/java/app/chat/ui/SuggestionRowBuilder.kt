package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.drawAppInfoCard
import app.chat.model.ExampleGroup

class SuggestionRowBuilder(
    private val suggestionGroup: ExampleGroup,
    private val onSuggestionClick: (String, String, List<String>, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val suggestions = suggestionGroup.suggestions
        // One card per suggestion, addressed by index. An empty group adds no items.
        scope.items(suggestions.size) { index ->
            val suggestion = suggestions[index]
            drawAppInfoCard(
                suggestion.icon,
                suggestion.color,
                suggestion.name,
                suggestion.description
            ) {
                // The fourth argument is always empty here. The name, model and examples alone
                // identify the chosen suggestion.
                onSuggestionClick(
                    suggestion.name,
                    suggestion.model,
                    suggestion.examples,
                    ""
                ) // Pass in the required fields
            }
        }
    }
}
