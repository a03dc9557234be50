/*
 * Declares the Room database over the conversations and messages tables at schema version 1, with
 * one DAO. exportSchema set to false stops Room from writing a schema file.
 */
package com.zentaro.conversai.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.conversation.data.ConversationDao
import model.ChatMessage
import model.Conversation

/**
 * The app's Room database. Its implementation, ConversAIDatabase_Impl, is written by hand in the
 * shape Room generates and returns app.conversation.data.ConversationDaoImpl as its DAO.
 */
@Database(entities = [Conversation::class, ChatMessage::class], version = 1, exportSchema = false)
abstract class ConversAIDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
}
