/*
 * Deletes one conversation through the use case, then sets the view model's list to a mutable copy
 * without any entries carrying that id. The list is changed only after the suspend call returns,
 * so a throwing delete leaves it unchanged.
 */
package app.history.ui

import com.zentaro.conversai.ui.history.HistoryViewModel

class DeleteConversationCoroutine(private val viewModel: HistoryViewModel, private val conversationId: String) {
    suspend fun invokeSuspend(result: Any?) {
        viewModel.deleteConversationUseCase.invoke(this.conversationId)
        val updatedConversations = viewModel.conversations.value.filter { it.id != this.conversationId }.toMutableList()
        viewModel.conversations.value = updatedConversations
    }
}
