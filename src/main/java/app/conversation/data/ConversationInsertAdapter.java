/*
 * Supplies Room with the insert SQL for conversations and binds one Conversation's fields into it.
 * EntityInsertionAdapter.insert, called from ConversationDaoImpl inside a transaction, prepares
 * the statement from createQuery, calls bind, then executes the insert.
 */
package app.conversation.data;

import com.zentaro.conversai.data.source.local.ConversAIDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.Conversation;

public final class ConversationInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws if anything other than a Conversation is passed. Positions 1 to 3 follow
        // the column order in createQuery, and a null field is bound as SQL NULL.
        Conversation conversation = (Conversation) entity;
        String id = conversation.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String title = conversation.title;
        if (title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        String createdAt = conversation.createdAt;
        if (createdAt == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, createdAt);
        }
    }

    public ConversationInsertAdapter(ConversAIDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `conversations` (`id`,`title`,`createdAt`) VALUES (?,?,?)";
    }
}
