/*
 * Inserts a conversation through the conversation repository; it suspends, so callers must run it
 * in a coroutine.
 */
package conversation

import app.chat.repository.ConversationRepository
import model.Conversation

class CreateConversationUseCase(val repository: ConversationRepository) {
    suspend operator fun invoke(conversation: Conversation) = repository.insertConversation(conversation)
}
