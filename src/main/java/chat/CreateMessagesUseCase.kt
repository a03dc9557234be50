/*
 * Passes one message to the local conversation source's insertMessage and suspends until it
 * returns.
 */
package chat

import app.chat.repository.ConversationLocalSource
import model.ChatMessage

class CreateMessagesUseCase(val repository: ConversationLocalSource) {
    suspend operator fun invoke(message: ChatMessage) = repository.insertMessage(message)
}
