/*
 * Forwards conversation storage, listing and deletion to the DAO; only deleting a single
 * conversation makes more than one call.
 */
package app.chat.repository

import app.conversation.data.ConversationDao
import model.Conversation

class ConversationRepositoryImpl(private val conversAIDao: ConversationDao): ConversationRepository {
    override suspend fun deleteConversation(id: String) {
        // The conversation row is deleted first and its messages second, so if the second call
        // throws, the messages stay behind.
        conversAIDao.deleteConversation(id)
        conversAIDao.deleteMessagesForConversation(id)
    }

    override suspend fun insertConversation(conversation: Conversation) {
        conversAIDao.insertConversation(conversation)
    }

    override suspend fun getConversations(): List<Conversation> {
        return conversAIDao.getConversations()
    }

    override suspend fun deleteAllConversations() {
        conversAIDao.deleteAllConversations()
    }

}
