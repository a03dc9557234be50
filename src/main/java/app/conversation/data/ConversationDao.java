package app.conversation.data;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import chat.MessagesContinuation;
import coroutines.Continuation2;
import model.ChatMessage;
import model.Conversation;

/**
 * Each method completes through the passed continuation and returns Object rather than a typed
 * result.
 */
public interface ConversationDao {

    Object insertConversation(@NotNull Conversation conversation, @NotNull Continuation2<? super Unit> continuation);

    Object insertMessage(@NotNull ChatMessage message, @NotNull Continuation2<? super Unit> $completion);

    Object getConversations(@NotNull Continuation2<? super List<Conversation>> $completion);

    Object getMessages(@NotNull String conversationId, @NotNull MessagesContinuation continuation);

    Object deleteAllConversations(@NotNull Continuation2<? super Unit> continuation);

    /**
     * Deletes only the conversation row; its messages need a separate
     * deleteMessagesForConversation call.
     */
    Object deleteConversation(@NotNull String conversationId, @NotNull DeleteContinuation $completion);

    Object deleteMessagesForConversation(@NotNull String conversationId, @NotNull DeleteContinuation $completion);
}
