/*
 * Suspends to read one conversation's messages, by conversation id, from the local conversation
 * source.
 */
package chat

import app.chat.repository.ConversationLocalSource
import model.ChatMessage

class GetMessagesUseCase(val repository: ConversationLocalSource) {
    suspend operator fun invoke(conversationId: String): List<ChatMessage> = repository.getMessages(conversationId)
}
