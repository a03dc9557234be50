package app.chat.coroutines

import app.chat.model.Conversation
import app.chat.repository.ConversationRepositoryImpl
import com.zentaro.conversai.ui.chat.ChatViewModel
import java.util.Calendar

class CreateConversationRemote(
    private val viewModel: ChatViewModel,
    private val title: String
) {
    /**
     * Records the current conversation under the given title, timestamped with Date.toString text
     * in the device's default time zone.
     */
    suspend operator fun invoke() {
        val id = viewModel.conversationIdFlow.value
        val date = Calendar.getInstance().time.toString()
        val conv = Conversation(
            id,
            title,
            date
        )
        (viewModel.createConversationUseCase.repository as ConversationRepositoryImpl).insertConversation(
            conv
        )
    }
}
