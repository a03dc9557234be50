/*
 * Removes every stored conversation through the repository as a suspending call.
 */
package conversation

import app.chat.repository.ConversationRepository

class DeleteAllConversationUseCase(val repository: ConversationRepository) {
    suspend operator fun invoke() = repository.deleteAllConversations()
}
