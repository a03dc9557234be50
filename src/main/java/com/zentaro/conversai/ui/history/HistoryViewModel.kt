package com.zentaro.conversai.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history.ui.DeleteAllConversationsCoroutine
import app.history.ui.DeleteConversationCoroutine
import conversation.DeleteAllConversationUseCase
import conversation.DeleteConversationUseCase
import conversation.GetConversationsUseCase
import theme.GetDarkModeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.Conversation

class HistoryViewModel(
    private val getConversationsUseCase: GetConversationsUseCase,
    val deleteConversationUseCase: DeleteConversationUseCase,
    val deleteAllConversationUseCase: DeleteAllConversationUseCase,
    private val getDarkModeUseCase: GetDarkModeUseCase,
) : ViewModel() {

    val conversations = MutableStateFlow<List<Conversation>>(ArrayList())

    /**
     * Starts true so the screen shows loading until conversations are first set.
     */
    val isLoading = MutableStateFlow(true)

    /**
     * Read-only views of the mutable flows above, for observers.
     */
    val conversationsFlow: StateFlow<List<Conversation>> = conversations.asStateFlow()

    val isLoadingState: StateFlow<Boolean> = isLoading.asStateFlow()

    val darkMode = MutableStateFlow(true)

    val darkModeFlow: StateFlow<Boolean> = darkMode.asStateFlow()

    /**
     * Keeps darkMode in step with the stored dark-mode setting.
     */
    suspend fun observeDarkMode() {
        getDarkModeUseCase().collect { darkMode.value = it }
    }

    /**
     * Loads the stored conversations, newest first, and ends the loading state.
     */
    suspend fun fetchConversations() {
        conversations.value = getConversationsUseCase()
        isLoading.value = false
    }

    /**
     * Deletes one conversation with its messages, then drops it from the list.
     */
    fun deleteConversation(id: String) {
        viewModelScope.launch {
            DeleteConversationCoroutine(this@HistoryViewModel, id).invokeSuspend(Unit)
        }
    }

    /**
     * Deletes every conversation, then empties the list.
     */
    suspend fun deleteAllConversations() {
        DeleteAllConversationsCoroutine(this).invokeSuspend(Unit)
    }
}
