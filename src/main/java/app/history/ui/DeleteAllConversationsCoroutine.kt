/*
 * Runs the delete-all use case, then sets the view model's conversations to an empty list; if the
 * use case throws, the list is left unchanged.
 */
package app.history.ui

import com.zentaro.conversai.ui.history.HistoryViewModel

class DeleteAllConversationsCoroutine(private val viewModel: HistoryViewModel) {
    suspend fun invokeSuspend(result: Any) {
        viewModel.deleteAllConversationUseCase.invoke()
        viewModel.conversations.value = arrayListOf()
    }
}
