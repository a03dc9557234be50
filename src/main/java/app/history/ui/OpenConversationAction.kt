package app.history.ui

import androidx.compose.runtime.State
import model.Conversation

class OpenConversationAction(
    val onSubmit: (String, String, List<String>?, String) -> Unit,
    val searchState: State<Conversation>
) : () -> Unit {
    override fun invoke() {
        // Reads the state when invoked, so the latest conversation id is sent.
        val id = searchState.value.id
        onSubmit("", "", null, id)
    }
}
