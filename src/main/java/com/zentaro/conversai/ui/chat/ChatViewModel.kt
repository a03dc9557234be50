/*
 * Holds the chat screen's state: the current conversation id, a cache of messages for each
 * conversation, the loading and sending flags, the Pro flag, the count of free messages left and
 * the share offer. On creation the id comes from the saved "id" argument, or from the current time
 * in milliseconds if that is missing. The stored messages for that id are loaded once, and
 * initialize reads the Pro flag, the free count and the share status from their use cases. Sending
 * a message spends one free message unless the user has Pro, then passes this view model to
 * SendMessage. StopGenerate is given the same view model when an answer is stopped.
 */
package com.zentaro.conversai.ui.chat

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import conversation.CreateConversationUseCase
import sharing.FirstTimeAppSharedFlowUseCase as IsFirstTimeAppShareUseCase
import sharing.SetFirstTimeAppSharedUseCase
import firebase.SetMessageUseCase
import chat.CreateMessagesUseCase
import chat.GetFreeMessageCountUseCase
import chat.GetMessagesUseCase
import chat.SetFreeMessageCountUseCase
import chat.TextCompletionsWithStreamUseCase
import user.IsFirstCreditZeroUseCase
import user.IsProVersionUseCase
import user.SetFirstCreditZeroUseCase as SetFirstCreditZeroTimeUseCase
import user.SetProVersionUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.chat.coroutines.SendMessage
import app.chat.coroutines.StopGenerate
import model.ChatMessage
import share.AppInviteSharer
import java.util.Date

class ChatViewModel(
    val textCompletionsWithStreamUseCase: TextCompletionsWithStreamUseCase,
    val createMessagesUseCase: CreateMessagesUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    val createConversationUseCase: CreateConversationUseCase,
    val savedStateHandle: SavedStateHandle,
    private val isProVersionUseCase: IsProVersionUseCase,
    private val getFreeMessageCountUseCase: GetFreeMessageCountUseCase,
    private val setFreeMessageCountUseCase: SetFreeMessageCountUseCase,
    setProVersionUseCase: SetProVersionUseCase,
    private val isFirstTimeAppShare: IsFirstTimeAppShareUseCase,
    private val setFirstTimeAppSharedUseCase: SetFirstTimeAppSharedUseCase,
    private val isFirstCreditZeroUseCase: IsFirstCreditZeroUseCase,
    private val setFirstCreditZeroTimeUseCase: SetFirstCreditZeroTimeUseCase,
    val setMessageUseCase: SetMessageUseCase
) : ViewModel() {

    /**
     * Reads the status straight from the use case each time it is called; it is not cached in a
     * flow.
     */
    fun isFirstCreditZero(): Boolean {
        return isFirstCreditZeroUseCase.getFirstCreditZeroStatus()
    }

    val conversationId = MutableStateFlow(Date().time.toString())
    val conversationIdFlow get() = conversationId
    /**
     * Maps a conversation id to that conversation's messages; only updateMessages replaces the
     * map.
     */
    val messages = MutableStateFlow(HashMap<String, MutableList<ChatMessage>>())
    val messagesFlow get() = messages
    val sending = MutableStateFlow(false)

    var messageInput = ""

    var chatState = ChatMessage()

    // A failed request ends the answer's job here instead of crashing the app.
    val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
        Log.e("ChatViewModel", "The answer could not be loaded", e)
        // The handler runs only after construction has finished, so reading loading, which is
        // declared below, is fine.
        loading.value = false
    })
    var job: Job? = null
    val loading = MutableStateFlow(false)
    val loadingFlowState get() = loading

    // Loads the stored messages of the current conversation unless they are already cached
    private suspend fun loadMessages() {
        // A cached entry, even an empty list, stops a second load, and an empty id never triggers
        // one.
        if (conversationId.value.isNotEmpty() && messages.value[conversationId.value] == null) {
            getMessagesUseCase.invoke(conversationId.value).let {
                updateMessages(it.toMutableList() as ArrayList<ChatMessage>)
            }
        }
    }

    /**
     * loadingStateFlow is the same flow as loading, so this read-only view changes whenever the
     * scope's handler or other code sets loading.
     */
    fun getLoading(): StateFlow<Boolean> {
        return loadingStateFlow.asStateFlow()
    }

    fun getMessagesFor(conversationId: String): List<ChatMessage> {
        return if (messages.value[conversationId] == null) {
            ArrayList()
        } else {
            (messages.value.clone() as HashMap<String, MutableList<ChatMessage>>)[conversationId]!!
        }
    }

    /** A message of a user without Pro spends one free message. */
    fun sendMessage(message: String, deviceId: String) = viewModelScope.launch {
        // sendingFlow holds the Pro flag here, so only non-Pro users pay. For example, a count of
        // 5 becomes 4 and is stored before the request starts.
        if (!sendingFlow.value) {
            getlistState.value -= 1
            setFreeMessageCountUseCase(getlistState.value)
        }
        SendMessage(this@ChatViewModel, message, deviceId)()
    }

    init {
        // The "id" argument replaces the timestamp id that conversationId starts with.
        val id = savedStateHandle.get<String>("id")
        conversationId.value = if (id.isNullOrEmpty()) Date().time.toString() else id
        viewModelScope.launch {
            loadMessages()
        }
    }

    fun updateMessages(list: MutableList<ChatMessage>) {
        // A new map is written because a StateFlow drops a value equal to the current one, so
        // mutating the same map would not notify collectors.
        val updatedMessages = messages.value.clone() as HashMap<String, MutableList<ChatMessage>>
        updatedMessages[conversationId.value] = list
        messages.value = updatedMessages
    }


    val pageSize: MutableStateFlow<Int> = MutableStateFlow(10)

    val sendingState = mutableStateOf(false)

    val messagesStateFlow: StateFlow<HashMap<String, MutableList<ChatMessage>>> = messages.asStateFlow()

    val conversationIdStateFlow: StateFlow<String> = conversationId.asStateFlow()

    val sendingStateFlow: StateFlow<Boolean> = sending.asStateFlow()

    private val loadingStateFlow = loading

    private val inputFlow = MutableStateFlow("")
    val inputState = mutableStateOf("")

    val inputStateFlow: StateFlow<String> = inputFlow.asStateFlow()

    /** Free messages left, as ChatScreen's badge shows them. */
    val getlistState = MutableStateFlow(-1)

    /** Whether the user has Pro (ChatScreen reads it as proLoad, the choose-media sheet as sendingFlow). */
    val sendingFlow = MutableStateFlow(false)
    /**
     * This is a read-only view of the Pro flag held in sendingFlow.
     */
    val proLoad: StateFlow<Boolean> = sendingFlow.asStateFlow()

    private val firstTimeAppShare = MutableStateFlow(false)
    // The "share for +10 messages" offer stands until the app has been shared once; not for Pro.
    private val shareVisible = combine(firstTimeAppShare, sendingFlow) { notShared, pro -> notShared && !pro }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts eagerly as false and stays false until initialize has loaded both flags.
     */
    fun isShareVisible(): StateFlow<Boolean> = shareVisible

    val isLimitReached = mutableStateOf(false)

    val isUnfocused = mutableStateOf(false)

    val inputValue: State<String> get() = inputState

    /** ChatScreen writes its firstCreditZero flag through repository.preferenceStore. */
    val repository get() = this
    /**
     * This is the setter use case's own repository, so writing through repository.preferenceStore
     * reaches the store that use case uses.
     */
    val preferenceStore get() = setFirstCreditZeroTimeUseCase.repository

    /** Loads the Pro flag, the free messages left and whether the app was shared. */
    suspend fun initialize() {
        sendingFlow.value = isProVersionUseCase()
        // first() takes one current value rather than collecting, so later stored changes need
        // another initialize call.
        getlistState.value = getFreeMessageCountUseCase.execute(Unit).first()
        firstTimeAppShare.value = isFirstTimeAppShare().first()
    }

    fun stopGenerating() {
        viewModelScope.launch {
            StopGenerate(this@ChatViewModel)()
        }
    }

    /** Shares the app; the first share gives 10 more free messages. */
    fun share(context: Context) {
        AppInviteSharer.shareApp(context)
        viewModelScope.launch {
            // firstTimeAppShare is true only while the app has not yet been shared, so the bonus
            // is given once.
            if (firstTimeAppShare.value) {
                setFirstTimeAppSharedUseCase()
                // The bonus is added to the count on screen. For example, 3 left becomes 13
                // stored.
                setFreeMessageCountUseCase(getlistState.value + 10)
            }
            // Reading everything back makes getlistState and the share offer match what was just
            // stored.
            initialize()
        }
    }

    init {
        // Placed after the flows that initialize writes, so the coroutine finds them set even if
        // it starts at once on the main thread.
        viewModelScope.launch {
            initialize()
        }
    }
}

/** Loads what the choose-media sheet needs of the view model (its Pro flag). */
suspend fun loadMessages(model: ChatViewModel) {
    // Despite its name, it does not touch messages; it only reruns initialize on the given model.
    model.initialize()
}
