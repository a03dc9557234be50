/*
 * Provides the SQL that deletes all messages of one conversation; DeleteMessagesCallable binds the
 * conversation id at position 1.
 */
package app.conversation.data;

import com.zentaro.conversai.data.source.local.ConversAIDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteMessagesStatement extends SharedSQLiteStatement {

    public DeleteMessagesStatement(ConversAIDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM messages WHERE conversationId = ?";
    }
}
