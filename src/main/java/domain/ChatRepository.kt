/*
 * Declares the streaming chat call, which takes the caller's coroutine scope and the completion
 * parameters and returns the reply as a Flow.
 */
package domain

import app.chat.model.CompletionParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    /**
     * The answer to params, as the pieces of text the chat API streams back.
     */
    fun streamResponse(scope: CoroutineScope, params: CompletionParams): Flow<String>
}
