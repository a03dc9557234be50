/*
 * Supplies Room with the insert SQL for messages and binds one ChatMessage into it.
 * ConversationDaoImpl.insertMessage calls insert inside a transaction, which prepares the
 * statement from createQuery and calls bind before executing it.
 */
package app.conversation.data;

import com.zentaro.conversai.data.source.local.ConversAIDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.ChatMessage;

public final class MessageInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Positions 1 to 5 match the column list in createQuery: id, conversationId, question,
        // answer, createdAt. Each null field is bound as SQL NULL, and the cast throws for
        // anything other than a ChatMessage.
        ChatMessage message = (ChatMessage) entity;
        String id = message.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String conversationId = message.conversationId;
        if (conversationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, conversationId);
        }
        String question = message.question;
        if (question == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, question);
        }
        String answer = message.answer;
        if (answer == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, answer);
        }
        String createdAt = message.createdAt;
        if (createdAt == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, createdAt);
        }
    }

    public MessageInsertAdapter(ConversAIDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique or primary key
        // replace that row.
        return "INSERT OR REPLACE INTO `messages` (`id`,`conversationId`,`question`,`answer`,`createdAt`) VALUES (?,?,?,?,?)";
    }
}
