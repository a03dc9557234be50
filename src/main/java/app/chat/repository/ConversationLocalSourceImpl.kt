package app.chat.repository

import app.conversation.data.ConversationDao

/**
 * Declares no body; the DAO is kept only as a constructor property.
 */
class ConversationLocalSourceImpl(private val conversAIDao: ConversationDao): ConversationLocalSource
