/*
 * Hands the caller's scope and completion params to ChatRepository.streamResponse and returns its
 * Flow of strings unchanged, so the scope passed in governs the streaming work.
 */
package chat

import app.chat.model.CompletionParams
import domain.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class TextCompletionsWithStreamUseCase(val repository: ChatRepository) {
    operator fun invoke(scope: CoroutineScope, params: CompletionParams): Flow<String> =
        repository.streamResponse(scope, params)
}
