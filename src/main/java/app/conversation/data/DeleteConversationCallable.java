/*
 * Deletes one conversation row by id for ConversationDaoImpl.deleteConversation. call borrows the
 * DAO's shared delete statement, binds the id, deletes inside a transaction and returns Unit.
 */
package app.conversation.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteConversationCallable implements Callable {
    public final ConversationDaoImpl dao;
    public final String conversationId;

    @Override
    public final Object call() throws Exception {
        ConversationDaoImpl dao = this.dao;
        SharedSQLiteStatement statement = dao.__DeleteConversationStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        String conversationId = this.conversationId;
        // A null id binds SQL NULL, and id = NULL matches no row, so nothing is deleted.
        if (conversationId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, conversationId);
        }
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran; after that, the
            // statement is released back in every case.
            database.endTransaction();
            statement.release(stmt);
        }
    }

    public DeleteConversationCallable(ConversationDaoImpl dao, String conversationId) {
        this.dao = dao;
        this.conversationId = conversationId;
    }
}
