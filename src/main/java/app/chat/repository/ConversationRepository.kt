/*
 * Suspending store of conversations, where each can be removed by its id or all at once.
 */
package app.chat.repository

import model.Conversation

interface ConversationRepository {
    suspend fun insertConversation(conversation: Conversation)

    suspend fun getConversations(): List<Conversation>

    suspend fun deleteConversation(id: String)

    suspend fun deleteAllConversations()
}
