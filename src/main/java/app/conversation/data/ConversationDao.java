/*
 * Declares the conversation and message storage operations as Kotlin suspend-style methods: each
 * takes a Continuation as its last argument and returns Object, which is either the finished value
 * or the coroutine-suspended marker. Inserts and deletes finish with Unit, and the two reads yield
 * lists.
 */
package app.conversation.data;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import model.ChatMessage;
import model.Conversation;

public interface ConversationDao {

    Object insertConversation(@NotNull Conversation conversation, @NotNull Continuation<? super Unit> continuation);

    Object insertMessage(@NotNull ChatMessage message, @NotNull Continuation<? super Unit> $completion);

    Object getConversations(@NotNull Continuation<? super List<Conversation>> $completion);

    Object getMessages(@NotNull String conversationId, @NotNull Continuation<? super List<ChatMessage>> continuation);

    Object deleteAllConversations(@NotNull Continuation<? super Unit> continuation);

    Object deleteConversation(@NotNull String conversationId, @NotNull Continuation<? super Unit> $completion);

    Object deleteMessagesForConversation(@NotNull String conversationId, @NotNull Continuation<? super Unit> $completion);
}
