/*
 * Turns a click into an onOpenConversation call with two empty strings, null, and the id read from
 * conversationState when the click happens.
 */
package app.history.ui

import androidx.compose.runtime.State
import model.Conversation

class ConversationSelectAction(private val onOpenConversation: (String, String, List<String>?, String?) -> Unit, private val conversationState: State<Conversation>) : () -> Unit {
    override fun invoke() {
        // Click handler
        onOpenConversation("", "", null, conversationState.value.id)
    }
}
