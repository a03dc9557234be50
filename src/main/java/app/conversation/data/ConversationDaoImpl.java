package app.conversation.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zentaro.conversai.data.source.local.ConversAIDatabase;

import persistence.Database;
import persistence.DbCoroutines;
import persistence.QueryStatement;
import persistence.SharedStatement;
import dbutil.ColumnIndexHelper;
import dbutil.CursorHelper;
import sqlite.SqliteStatement;

import coroutines.Continuation2;

import chat.MessagesContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import model.ChatMessage;
import model.Conversation;

/**
 * Every call wraps its work in a Callable and hands it to DbCoroutines with the caller's
 * continuation.
 */
public final class ConversationDaoImpl implements ConversationDao {
    public final Database __db;

    public final ConversationInsertAdapter __insertAdapterOfConversation;

    public final MessageInsertAdapter __insertAdapterOfChatMessage;

    public final DeleteConversationStatement __DeleteConversationStatement;

    public final DeleteAllConversationsStatement __DeleteAllConversationsStatement;

    public final DeleteMessagesStatement __DeleteMessagesStatement;

    /**
     * The adapters and statements are built once here and reused by every call on this instance.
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
    public final Object insertConversation(final Conversation conversation, Continuation2<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ConversationDaoImpl dao = ConversationDaoImpl.this;
                Database database = dao.__db;
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the insert back.
                database.beginTransaction();
                try {
                    // The query uses INSERT OR REPLACE, so a conversation with an existing id
                    // overwrites that row instead of failing.
                    dao.__insertAdapterOfConversation.insert(conversation);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return DbCoroutines.execute(this.__db, callable, continuation);
    }

    @Override
    public final Object insertMessage(final ChatMessage message, Continuation2<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ConversationDaoImpl dao = ConversationDaoImpl.this;
                Database database = dao.__db;
                database.beginTransaction();
                try {
                    // INSERT OR REPLACE applies here as well: an existing message id overwrites
                    // the stored row.
                    dao.__insertAdapterOfChatMessage.insert(message);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return DbCoroutines.execute(this.__db, callable, continuation);
    }

    @Override
    public final Object getConversations(Continuation2<? super List<Conversation>> continuation) {
        // Takes no bind arguments and returns the newest conversations first. createdAt is read as
        // text, so DESC sorts by string comparison.
        final QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM conversations ORDER BY createdAt DESC");
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Database database = ConversationDaoImpl.this.__db;
                Cursor cursor = CursorHelper.query(database, query);
                ArrayList<Conversation> list;
                try {
                    // Columns are found by name because SELECT * fixes no order. A missing column
                    // throws before any row is read.
                    int idIndex = ColumnIndexHelper.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = ColumnIndexHelper.getColumnIndexOrThrow(cursor, "title");
                    int createdAtIndex = ColumnIndexHelper.getColumnIndexOrThrow(cursor, "createdAt");
                    // An empty result gives an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // NULL columns pass through as null fields with no default substituted.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        list.add(new Conversation(id, title, createdAt));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return DbCoroutines.executeWithCancellation(this.__db, signal, callable, continuation);
    }

    @Override
    public final Object getMessages(String conversationId, MessagesContinuation continuation) {
        // Has one bind argument, the conversation id, and returns the newest messages first.
        QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt DESC");
        // A null id binds SQL NULL, and "= NULL" is never true, so the list comes back empty.
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        CancellationSignal signal = new CancellationSignal();
        // The callable releases this query after reading, so the query must not be used again
        // here.
        MessagesForConversationCallable callable = new MessagesForConversationCallable(this, query);
        return DbCoroutines.executeWithCancellation(__db, signal, callable, continuation);
    }

    @Override
    public final Object deleteAllConversations(Continuation2<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ConversationDaoImpl dao = ConversationDaoImpl.this;
                SharedStatement statement = dao.__DeleteAllConversationsStatement;
                SqliteStatement stmt = statement.acquire();
                Database database = dao.__db;
                database.beginTransaction();
                try {
                    // There is no WHERE clause, so every conversation row is removed. The messages
                    // table is not touched.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // End the transaction first, then return the statement for reuse.
                    database.endTransaction();
                    statement.release(stmt);
                }
            }
        };
        return DbCoroutines.execute(__db, callable, continuation);
    }

    @Override
    public final Object deleteConversation(String conversationId, DeleteContinuation continuation) {
        // Removes the conversation row only. Its messages stay until deleteMessagesForConversation
        // runs.
        DeleteConversationCallable callable = new DeleteConversationCallable(this, conversationId);
        return DbCoroutines.execute(__db, callable, continuation);
    }

    @Override
    public final Object deleteMessagesForConversation(String conversationId, DeleteContinuation continuation) {
        DeleteMessagesCallable callable = new DeleteMessagesCallable(this, conversationId);
        return DbCoroutines.execute(__db, callable, continuation);
    }
}
