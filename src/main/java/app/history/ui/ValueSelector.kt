/*
 * Maps a conversation to its id, returned loosely typed as Any?.
 */
package app.history.ui

import model.Conversation

object ValueSelector : (Conversation) -> Any? {
    override fun invoke(conversation: Conversation): Any? {
        return conversation.id
    }
}
