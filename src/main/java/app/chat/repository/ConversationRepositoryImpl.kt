package app.chat.repository

import app.conversation.data.ConversationDao

class ConversationRepositoryImpl(private val conversAIDao: ConversationDao): ConversationRepository {
    /**
     * Removes the conversation row first, then every message stored under the same id.
     */
    override suspend fun deleteConversation(id: String) {
        conversAIDao.deleteConversation(id)
        conversAIDao.deleteMessagesForConversation(id)
    }

}
