/*
 * Loads all stored conversations as a list, suspending until the repository returns them.
 */
package conversation

import app.chat.repository.ConversationRepository
import model.Conversation

class GetConversationsUseCase(val repository: ConversationRepository) {
    suspend operator fun invoke(): List<Conversation> = repository.getConversations()
}
