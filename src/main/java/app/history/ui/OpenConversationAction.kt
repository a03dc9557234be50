/*
 * Opens a conversation by its id alone, passing empty strings and a null list for the callback's
 * other three arguments.
 */
package app.history.ui

import androidx.compose.runtime.State
import model.Conversation

class OpenConversationAction(
    val onOpenConversation: (String, String, List<String>?, String) -> Unit,
    val conversationState: State<Conversation>
) : () -> Unit {
    override fun invoke() {
        // Reads the state when invoked, so the latest conversation id is sent.
        val id = conversationState.value.id
        onOpenConversation("", "", null, id)
    }
}
