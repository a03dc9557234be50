/*
 * Implements conversation storage on a Room database: each method wraps its SQL work in a Callable
 * and passes it to CoroutinesRoom.execute with the caller's Continuation. Writes pass true, which
 * selects Room's transaction executor, and open their own transaction inside the callable; reads
 * pass false plus a CancellationSignal. Every callable reaches the database through __db and the
 * adapters and shared statements built once in the constructor, which later calls reuse.
 * getMessages and the two delete-by-id methods hand their work to separate Callable classes that
 * read those fields.
 */
package app.conversation.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zentaro.conversai.data.source.local.ConversAIDatabase;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import model.ChatMessage;
import model.Conversation;

public final class ConversationDaoImpl implements ConversationDao {
    public final RoomDatabase __db;

    public final ConversationInsertAdapter __insertAdapterOfConversation;

    public final MessageInsertAdapter __insertAdapterOfChatMessage;

    public final DeleteConversationStatement __DeleteConversationStatement;

    public final DeleteAllConversationsStatement __DeleteAllConversationsStatement;

    public final DeleteMessagesStatement __DeleteMessagesStatement;

    /**
     * Each adapter and shared statement is created once against the same database and reused by
     * every later call.
     */
    public ConversationDaoImpl(ConversAIDatabase database) {
        __db = database;
        __insertAdapterOfConversation = new ConversationInsertAdapter(database);
        __insertAdapterOfChatMessage = new MessageInsertAdapter(database);
        __DeleteConversationStatement = new DeleteConversationStatement(database);
        __DeleteAllConversationsStatement = new DeleteAllConversationsStatement(database);
        __DeleteMessagesStatement = new DeleteMessagesStatement(database);
    }

    @Override
    public final Object insertConversation(final Conversation conversation, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ConversationDaoImpl dao = ConversationDaoImpl.this;
                RoomDatabase database = dao.__db;
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the insert back.
                database.beginTransaction();
                try {
                    dao.__insertAdapterOfConversation.insert(conversation);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        // The result is Unit once the insert is done, or the suspended marker while the caller
        // waits.
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object insertMessage(final ChatMessage message, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ConversationDaoImpl dao = ConversationDaoImpl.this;
                RoomDatabase database = dao.__db;
                // Same pattern as insertConversation but with the message adapter; a failed insert
                // is rolled back.
                database.beginTransaction();
                try {
                    dao.__insertAdapterOfChatMessage.insert(message);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object getConversations(Continuation<? super List<Conversation>> continuation) {
        // The query has no placeholders, so it takes zero arguments; it comes from Room's pool and
        // is released in the finally block. ORDER BY compares the createdAt strings as text.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversations ORDER BY createdAt DESC", 0);
        // Given to both DBUtil.query and execute, so cancelling the calling coroutine can cancel
        // the running query.
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase database = ConversationDaoImpl.this.__db;
                Cursor cursor = DBUtil.query(database, query, false, signal);
                ArrayList<Conversation> list;
                try {
                    // Indices are resolved once before the loop; getColumnIndexOrThrow throws if a
                    // column is missing from the result.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    // Presized to the row count; with zero rows the loop is skipped and an empty
                    // list comes back.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL column maps to a null field, so a Conversation built here may
                        // hold a null id, title or createdAt.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        list.add(new Conversation(id, title, createdAt));
                    }
                } finally {
                    // Runs on success and on failure, freeing the cursor and the pooled query even
                    // when a lookup throws.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        // false marks a read, so Room does not use its transaction executor.
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    @Override
    public final Object getMessages(String conversationId, Continuation<? super List<ChatMessage>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt DESC", 1);
        // A null id binds SQL NULL; conversationId = NULL is never true, so that call returns an
        // empty list.
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        CancellationSignal signal = new CancellationSignal();
        // From here on the callable owns the bound query and releases it after reading.
        MessagesForConversationCallable callable = new MessagesForConversationCallable(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object deleteAllConversations(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ConversationDaoImpl dao = ConversationDaoImpl.this;
                SharedSQLiteStatement statement = dao.__DeleteAllConversationsStatement;
                // Acquired before the transaction and released after endTransaction in the finally
                // block, so the shared statement goes back even if the delete fails.
                SupportSQLiteStatement stmt = statement.acquire();
                RoomDatabase database = dao.__db;
                database.beginTransaction();
                try {
                    // Removes every row of the conversations table; the statement names no other
                    // table.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    statement.release(stmt);
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object deleteConversation(String conversationId, Continuation<? super Unit> continuation) {
        // Binding, the transaction and the release all happen in DeleteConversationCallable.
        DeleteConversationCallable callable = new DeleteConversationCallable(this, conversationId);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object deleteMessagesForConversation(String conversationId, Continuation<? super Unit> continuation) {
        // Runs DeleteMessagesCallable as a write, the same way deleteConversation runs its
        // callable.
        DeleteMessagesCallable callable = new DeleteMessagesCallable(this, conversationId);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }
}
