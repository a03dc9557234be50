/*
 * Holds the assistants screen's state in Compose state objects, so readers recompose when a group
 * is chosen. isGridLayout and items are read-only views over showSuggestions and suggestions, and
 * items returns the live list itself, so it changes whenever suggestions is edited.
 */
package app.assistant

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.model.AssistantItem

/**
 * The chips and sections of the assistants screen read and write this state: the chosen group's
 * name, whether its assistants are shown in the grid, and those assistants.
 */
typealias AssistantSearchState = AssistantViewModel

class AssistantViewModel : ViewModel() {

    // Name of the chosen group; empty while "All" is chosen.
    val searchQuery = mutableStateOf("")

    // True while one group's assistants are shown in the grid instead of all sections.
    val showSuggestions = mutableStateOf(false)

    // The chosen group's assistants.
    val suggestions = mutableStateListOf<AssistantItem>()

    val isGridLayout: Boolean
        get() = showSuggestions.value

    val items: List<AssistantItem>
        get() = suggestions
}
