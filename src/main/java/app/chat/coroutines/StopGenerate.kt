/*
 * Stops a streamed reply: cancels the job, clears the loading flag and stores the question with
 * whatever answer text has accumulated so far.
 */
package app.chat.coroutines

import app.chat.repository.ConversationLocalSourceImpl
import com.zentaro.conversai.ui.chat.ChatViewModel

class StopGenerate(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.job?.cancel()
        viewModel.loadingFlowState.value = false
        val msg = viewModel.chatState.copy(answer = viewModel.messageInput)
        (viewModel.createMessagesUseCase.repository as ConversationLocalSourceImpl).insertMessage(
            msg
        )
    }
}
