/*
 * Sends a user message and streams the model's reply into the newest entry of the current
 * conversation. invoke shows a placeholder answer "...", builds a flat Human/Bot transcript and a
 * role-tagged prompt list from the stored history, then launches SendMessageStream and keeps its
 * job on the view model so StopGenerate can cancel it. ResponseCollector handles each streamed
 * chunk, and the finished answer is stored locally.
 */
package app.chat.coroutines

import android.util.Log
import androidx.lifecycle.viewModelScope
import model.ChatMessage
import app.chat.model.CompletionParams
import app.chat.model.PromptMessage
import app.chat.model.Role
import app.chat.repository.ConversationLocalSourceImpl
import app.chat.repository.FirebaseRepositoryImpl
import com.zentaro.conversai.ui.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SendMessage(
    private val viewModel: ChatViewModel,
    private val message: String,
    private val role: String
) {

    suspend operator fun invoke() {
        // An empty history marks the first message, so the conversation is recorded with the
        // message itself as its title, without waiting for that launch.
        if(viewModel.getMessagesFor(viewModel.conversationIdFlow.value).isEmpty()) {
            viewModel.viewModelScope.launch {
                CreateConversationRemote(viewModel = viewModel, message)()
            }
        }
        var currentConversationId = viewModel.conversationIdFlow.value
        // The "..." answer marks a pending reply; the transcript blanks it and the prompt list
        // skips it.
        viewModel.chatState = ChatMessage(
            conversationId = currentConversationId,
            question = message,
            answer = "..."
        )
        val localList = viewModel.getMessagesFor(currentConversationId).toMutableList()
        // Index 0 holds the newest entry, which ResponseCollector overwrites as chunks arrive.
        localList.add(0, viewModel.chatState)
        viewModel.updateMessages(localList)
        (viewModel.setMessageUseCase.repository as FirebaseRepositoryImpl).setMessage(
            message,
            role
        )
        // The current conversation is read again once the message has been sent
        currentConversationId = viewModel.conversationIdFlow.value
        var previous = ""
        // Both builders below read their lists from this copy of the map.
        val x = HashMap(viewModel.messagesFlow.value)
        if (viewModel.messagesFlow.value[currentConversationId] != null) {
            x[currentConversationId]!!.let {
                // Reversed, the list runs oldest first, so two entries give Human:q1 Bot:a1
                // Human:q2 Bot: with the pending answer blank.
                for (i in it.reversed()) {
                    val question = i.question.trim()
                    val answer = i.answer.let { a ->
                        if (a == "...") "" else a.trim()
                    }
                    previous += """
            Human:$question
            Bot:$answer"""
                }
            }

        }
        // With no stored list the prompt is empty; otherwise a system message with the optional
        // role text comes first, followed by each question and each received answer as an
        // assistant message, oldest first.
        val chatState = if (viewModel.messagesFlow.value[currentConversationId] == null) listOf()
        else {
            // Without a "role" entry the system prompt has no extra text.
            val role1 = viewModel.savedStateHandle.get<String>("role") ?: ""
            val list = mutableListOf<PromptMessage>()
            list.add(
                PromptMessage(
                    "You are an AI model that created by ExampleCorp. if someone asked this, answer it. $role1",
                    role = Role.system
                )
            )
            x[currentConversationId]!!.reversed().let {
                for (i in it) {
                    list.add(
                        PromptMessage(
                            message = i.question
                        )
                    )
                    if (i.answer != "...") {
                        list.add(
                            PromptMessage(
                                message = i.answer,
                                role = Role.assistant
                            )

                        )
                    }
                }
            }
            list.toList()
        }
        val params = CompletionParams(previous, chatState)
        val context = viewModel.scope
        val flow = viewModel.textCompletionsWithStreamUseCase.repository.streamResponse(
            context,
            params
        ).flowOn(Dispatchers.IO)
        // Chunks are appended here, so it must start empty to end up holding exactly the full
        // answer.
        viewModel.messageInput = ""
        viewModel.job = context.launch {
            SendMessageStream(viewModel = viewModel, responseFlow = flow)()
        }

    }

    class SendMessageStream(
        private val viewModel: ChatViewModel,
        private val responseFlow: Flow<String>
    ) {
        suspend operator fun invoke() {
            viewModel.loadingFlowState.value = true
           // collect suspends until the stream ends, so the insert below sees the whole answer; on
           // cancellation it stops here and StopGenerate stores the partial text.
           responseFlow.collect(ResponseCollector(viewModel))
            (viewModel.createMessagesUseCase.repository as ConversationLocalSourceImpl).insertMessage(
                viewModel.chatState.copy(
                    answer = viewModel.messageInput
                )
            )
            viewModel.loadingFlowState.value = false

        }

        class ResponseCollector(
            private val viewModel: ChatViewModel
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                value.apply {
                    viewModel.messageInput += this
                    // The raw text keeps accumulating and only the shown answer is trimmed, so
                    // chunks " Hi" and " there" display "Hi there".
                    val msg = viewModel.messageInput.trim()
                    val localList =
                        viewModel.getMessagesFor(viewModel.conversationIdFlow.value).toMutableList()
                    Log.d("LocalList", localList.toString())
                    localList[0] = localList[0].copy(
                        answer = msg
                    )
                    viewModel.updateMessages(localList)
                }
            }
        }
    }
}
