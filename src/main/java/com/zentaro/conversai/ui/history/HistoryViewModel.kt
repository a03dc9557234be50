package com.zentaro.conversai.ui.history

import androidx.lifecycle.ViewModel
import ek.DeleteAllConversationUseCase
import ek.DeleteConversationUseCase
import ek.GetConversationsUseCase
import jk.GetDarkModeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HistoryViewModel(
    private val getConversationsUseCase: GetConversationsUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val deleteAllConversationUseCase: DeleteAllConversationUseCase,
    private val getDarkModeUseCase: GetDarkModeUseCase,
) : ViewModel() {

    val conversations = MutableStateFlow<ArrayList<Any>>(ArrayList())

    /**
     * Starts true so the screen shows loading until conversations are first set.
     */
    val isLoading = MutableStateFlow(true)

    /**
     * Read-only views of the mutable flows above, for observers.
     */
    val conversationsState: StateFlow<ArrayList<Any>> = conversations.asStateFlow()

    val isLoadingState: StateFlow<Boolean> = isLoading.asStateFlow()

    val darkMode = MutableStateFlow(true)
}
