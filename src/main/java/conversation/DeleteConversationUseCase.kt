/*
 * Removes the conversation with the given id as a suspending repository call.
 */
package conversation

import app.chat.repository.ConversationRepository

class DeleteConversationUseCase(val repository: ConversationRepository) {
    suspend operator fun invoke(id: String) = repository.deleteConversation(id)
}
