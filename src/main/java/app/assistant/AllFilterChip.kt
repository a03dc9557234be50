/*
 * Draws the "All" link label, passing enabled = true only while the search query is empty; its
 * click clears the query and hides the suggestion list.
 */
package app.assistant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zentaro.conversai.R
import app.chat.drawLinkLabel

@Composable
fun LazyItemScope.AllFilterChip(searchState: AssistantSearchState) {
    val allLabel = stringResource(R.string.all)
    val isAll = searchState.searchQuery.value == ""
    drawLinkLabel(text = allLabel, enabled = isAll) {
        searchState.searchQuery.value = ""
        searchState.showSuggestions.value = false
    }
}
