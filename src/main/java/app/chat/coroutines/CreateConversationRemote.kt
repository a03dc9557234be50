/*
 * Stores the current conversation id with the given title and the current UTC time through the
 * conversation repository.
 */
package app.chat.coroutines

import model.Conversation
import app.chat.repository.ConversationRepositoryImpl
import com.zentaro.conversai.ui.chat.ChatViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CreateConversationRemote(
    private val viewModel: ChatViewModel,
    private val title: String
) {
    /**
     * Records the current conversation under the given title, timestamped in UTC as ISO-8601 text,
     * which sorts by time.
     */
    suspend operator fun invoke() {
        val id = viewModel.conversationIdFlow.value
        // XXX with the zone set to UTC prints the offset as a literal Z, and Locale.ENGLISH keeps
        // the digits ASCII on any device locale.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().time)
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
