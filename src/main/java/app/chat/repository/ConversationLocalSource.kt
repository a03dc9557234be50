/*
 * Suspending storage for chat messages, read back per conversation id.
 */
package app.chat.repository

import model.ChatMessage

interface ConversationLocalSource {
    suspend fun insertMessage(message: ChatMessage)

    suspend fun getMessages(conversationId: String): List<ChatMessage>
}
