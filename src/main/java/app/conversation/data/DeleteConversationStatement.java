/*
 * Provides the one-parameter SQL that deletes a conversation by id; DeleteConversationCallable
 * binds position 1 before executing it.
 */
package app.conversation.data;

import com.zentaro.conversai.data.source.local.ConversAIDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteConversationStatement extends SharedSQLiteStatement {

    public DeleteConversationStatement(ConversAIDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM conversations WHERE id = ?";
    }
}
