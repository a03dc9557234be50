/*
 * Builds the database's open helper, its invalidation tracker and its DAO. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and validates the two tables and forwards open
 * events to the builder's callbacks. The SQL and the expected TableInfo here must match the entity
 * classes, because validation compares the live tables column by column. The identity hash passed
 * to RoomOpenHelper must equal the one written into room_master_table, or opening fails Room's
 * identity check.
 */
package com.zentaro.conversai.data.source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.conversation.data.ConversationDao;
import app.conversation.data.ConversationDaoImpl;

/**
 * What Room's annotation processor would generate for ConversAIDatabase (found by
 * Room.databaseBuilder through the "_Impl" suffix): the schema of app/conversation/data, its
 * invalidation tracker, and the hand-written ConversationDaoImpl.
 */
public final class ConversAIDatabase_Impl extends ConversAIDatabase {
    private volatile ConversationDao _conversationDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version, matching version 1 in @Database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // No foreign key ties messages.conversationId to conversations. Deleting a
                // conversation row therefore does not by itself remove its messages.
                db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room reads this hash back on every open and compares it with the hash given to
                // RoomOpenHelper.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ee6b17bb1c19963733d1d139fd6b770')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the app tables are dropped. room_master_table stays, and createAllTables
                // rewrites its row when the schema is rebuilt.
                db.execSQL("DROP TABLE IF EXISTS `conversations`");
                db.execSQL("DROP TABLE IF EXISTS `messages`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // mCallbacks holds the callbacks added on the database builder and is null when
                // none were added.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so the tracker setup and the callbacks below work
                // against this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // This runs before migrations. No FTS tables are declared in this schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> conversations = new HashMap<>(3);
                // The arguments are the name, the SQL type, notNull, the primary-key position (1
                // for id, 0 for columns outside the key), the default value and where the info
                // came from.
                conversations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                conversations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                conversations.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expectedConversations = new TableInfo("conversations", conversations, new HashSet<>(0), new HashSet<>(0));
                // TableInfo.read inspects the live table. Equality covers columns, foreign keys
                // and indices, so an extra column or a changed type fails validation.
                final TableInfo foundConversations = TableInfo.read(db, "conversations");
                if (!expectedConversations.equals(foundConversations)) {
                    // A false result makes the open fail and report this expected-versus-found
                    // text.
                    return new RoomOpenHelper.ValidationResult(false, "conversations(model.Conversation).\n Expected:\n"
                            + expectedConversations + "\n Found:\n" + foundConversations);
                }
                final HashMap<String, TableInfo.Column> messages = new HashMap<>(5);
                messages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                messages.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                messages.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                messages.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                messages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expectedMessages = new TableInfo("messages", messages, new HashSet<>(0), new HashSet<>(0));
                final TableInfo foundMessages = TableInfo.read(db, "messages");
                if (!expectedMessages.equals(foundMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(model.ChatMessage).\n Expected:\n"
                            + expectedMessages + "\n Found:\n" + foundMessages);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4ee6b17bb1c19963733d1d139fd6b770", "4ee6b17bb1c19963733d1d139fd6b770");
        // The helper is made through the builder's factory with the builder's file name; a null
        // name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only these two tables are observed for changes. The empty maps mean there are no shadow
        // tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "conversations", "messages");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread, since the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so either both tables end up empty or neither
            // does.
            _db.execSQL("DELETE FROM `conversations`");
            _db.execSQL("DELETE FROM `messages`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM sit in finally, so they run even after a failed delete.
            // VACUUM cannot run inside a transaction, so the check below skips it while a caller
            // still holds one open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ConversationDao conversationDao() {
        // This is double-checked locking on a volatile field. The fast path skips the lock once
        // the DAO exists, and the second null check inside the lock keeps two threads from both
        // creating one.
        if (_conversationDao != null) {
            return _conversationDao;
        } else {
            synchronized (this) {
                if (_conversationDao == null) {
                    _conversationDao = new ConversationDaoImpl(this);
                }
                return _conversationDao;
            }
        }
    }
}
