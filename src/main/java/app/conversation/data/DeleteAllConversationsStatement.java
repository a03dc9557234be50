/*
 * Provides the parameterless SQL that removes every conversation row, as a shared statement that
 * ConversationDaoImpl acquires and releases around each call.
 */
package app.conversation.data;

import com.zentaro.conversai.data.source.local.ConversAIDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllConversationsStatement extends SharedSQLiteStatement {

    public DeleteAllConversationsStatement(ConversAIDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM conversations";
    }
}
