package com.zentaro.conversai.ui.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ek.CreateConversationUseCase
import fk.IsFirstTimeAppShareUseCase
import fk.SetFirstTimeAppSharedUseCase
import gk.SetMessageUseCase
import ik.CreateMessagesUseCase
import ik.GetFreeMessageCountUseCase
import ik.GetMessagesUseCase
import ik.SetFreeMessageCountUseCase
import ik.TextCompletionsWithStreamUseCase
import kk.IsFirstCreditZeroUseCase
import kk.IsProVersionUseCase
import kk.SetFirstCreditZeroTimeUseCase
import kk.SetProVersionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.chat.coroutines.SendMessage
import xj.ChatMessage
import java.util.Date

class ChatViewModel(
    private val textCompletionsWithStreamUseCase: TextCompletionsWithStreamUseCase,
    private val createMessagesUseCase: CreateMessagesUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val createConversationUseCase: CreateConversationUseCase,
    val savedStateHandle: SavedStateHandle,
    private val isProVersionUseCase: IsProVersionUseCase,
    private val getFreeMessageCountUseCase: GetFreeMessageCountUseCase,
    private val setFreeMessageCountUseCase: SetFreeMessageCountUseCase,
    setProVersionUseCase: SetProVersionUseCase,
    private val isFirstTimeAppShare: IsFirstTimeAppShareUseCase,
    private val setFirstTimeAppSharedUseCase: SetFirstTimeAppSharedUseCase,
    private val isFirstCreditZeroUseCase: IsFirstCreditZeroUseCase,
    private val setFirstCreditZeroTimeUseCase: SetFirstCreditZeroTimeUseCase,
    private val setMessage: SetMessageUseCase
) : ViewModel() {

    fun isFirstCreditZero(): Boolean {
        return isFirstCreditZeroUseCase.getFirstCreditZeroStatus()
    }

    /**
     * Placeholder id from the current epoch milliseconds; init replaces it with the saved "id"
     * argument or a fresh timestamp.
     */
    val conversationId = MutableStateFlow(Date().time.toString())
    /**
     * Maps conversation id to its message list. Reassign a new map rather than mutating this one,
     * since StateFlow emits only when the new value is not equal to the old.
     */
    val messages = MutableStateFlow(HashMap<String, MutableList<ChatMessage>>())
    val sending = MutableStateFlow(false)

    var messageInput = ""

    var chatState = ChatMessage()

    private val scope = CoroutineScope(Dispatchers.IO)
    private var job: Job? = null
    val loading = MutableStateFlow(false)

    // Loads the stored messages of the current conversation unless they are already cached
    private suspend fun loadMessages() {
        // Skips the load when the id is empty or that conversation is already cached.
        if (conversationId.value.isNotEmpty() && messages.value[conversationId.value] == null) {
            getMessagesUseCase.invoke(conversationId.value).let {
                updateMessages(it.toMutableList() as ArrayList<ChatMessage>)
            }
        }
    }

    fun getLoading(): StateFlow<Boolean> {
        return loadingStateFlow.asStateFlow()
    }

    /**
     * Unknown ids give an empty list. The clone is shallow, so a known id returns the stored list
     * itself.
     */
    fun getMessagesFor(conversationId: String): List<ChatMessage> {
        return if (messages.value[conversationId] == null) {
            ArrayList()
        } else {
            (messages.value.clone() as HashMap<String, MutableList<ChatMessage>>)[conversationId]!!
        }
    }

    fun sendMessage(message: String, deviceId: String) = viewModelScope.launch {
        SendMessage(this@ChatViewModel, message, deviceId)
    }

    /**
     * Must stay below conversationId and messages: initialisers and init run in textual order, and
     * the launched load can reach updateMessages before the properties declared further down
     * exist.
     */
    init {
        val id = savedStateHandle.get<String>("id")
        // A saved "id" reopens that conversation; without one, a new id is made from the current
        // time.
        conversationId.value = id ?: Date().time.toString()
        viewModelScope.launch {
            loadMessages()
        }
    }

    /**
     * Copies the map so the flow emits, and replaces only the current conversation's list.
     */
    fun updateMessages(list: ArrayList<ChatMessage>) {
        val mmm = messages.value.clone() as HashMap<String, MutableList<ChatMessage>>
        mmm[conversationId.value] = list
        messages.value = mmm
    }


    val pageSize: MutableStateFlow<Int> = MutableStateFlow(10)

    val sendingState = mutableStateOf(false)

    val messages2: StateFlow<HashMap<String, MutableList<ChatMessage>>> = messages.asStateFlow()

    val conversationId2: StateFlow<String> = conversationId.asStateFlow()

    val sending2: StateFlow<Boolean> = sending.asStateFlow()

    private val loadingStateFlow = MutableStateFlow(false)

    private val inputFlow = MutableStateFlow("")
    val inputState = mutableStateOf("")

    val inputState2: StateFlow<String> = inputFlow.asStateFlow()


}
