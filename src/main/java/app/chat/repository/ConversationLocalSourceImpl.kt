/*
 * Passes message writes and per-conversation reads straight to the DAO, with no caching or
 * conversion in between.
 */
package app.chat.repository

import app.conversation.data.ConversationDao
import model.ChatMessage

/**
 * The messages of the conversations, stored through the DAO.
 */
class ConversationLocalSourceImpl(private val conversAIDao: ConversationDao): ConversationLocalSource {
    override suspend fun insertMessage(message: ChatMessage) {
        conversAIDao.insertMessage(message)
    }

    /**
     * The order and contents of the list are exactly as the DAO returns them.
     */
    override suspend fun getMessages(conversationId: String): List<ChatMessage> {
        return conversAIDao.getMessages(conversationId)
    }
}
