/*
 * Reads all messages of one conversation for ConversationDaoImpl.getMessages: call runs the
 * already bound query, turns each cursor row into a ChatMessage and returns them as a list in
 * cursor order. The callable takes over the RoomSQLiteQuery it is given and releases it when call
 * finishes, so running the same instance again would use a query already returned to Room's pool.
 */
package app.conversation.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.ChatMessage;

public final class MessagesForConversationCallable implements Callable {
    public final ConversationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public MessagesForConversationCallable(ConversationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = dao.__db;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<ChatMessage> list;
        try {
            // Column positions are looked up by name once; getColumnIndexOrThrow throws if a
            // column is missing from the result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
            int questionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int answerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "answer");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            // Presized to the row count, so zero rows give an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // NULL columns become null fields; a row with a NULL answer, for example, yields a
                // ChatMessage whose answer is null.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                String question = cursor.isNull(questionIndex) ? null : cursor.getString(questionIndex);
                String answer = cursor.isNull(answerIndex) ? null : cursor.getString(answerIndex);
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                list.add(new ChatMessage(id, conversationId, question, answer, createdAt));
            }
        } finally {
            // Runs even when a lookup throws, closing the cursor and returning the query to the
            // pool.
            cursor.close();
            query.release();
        }
        return list;
    }
}
