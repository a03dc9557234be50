/*
 * Stores each question-and-answer turn as one row keyed by a random id and tagged with its
 * conversation.
 */
package model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One question and its answer in a conversation (Room table `messages`). The id must be new for
 * every message because the insert is INSERT OR REPLACE on it; createdAt is the epoch time in
 * milliseconds, so the text order of `ORDER BY createdAt DESC` is the time order.
 */
@Entity(tableName = "messages")
data class ChatMessage(
    @PrimaryKey @JvmField val id: String = UUID.randomUUID().toString(),
    @JvmField val conversationId: String = "",
    @JvmField val question: String = "",
    @JvmField val answer: String = "",
    @JvmField val createdAt: String = System.currentTimeMillis().toString()
) {
    /**
     * Builds a message with a fresh id, no conversation id and the current time. For example,
     * ChatMessage("hi", "hello") has question "hi" and answer "hello".
     */
    constructor(userText: String, aiOutput: String) : this(question = userText, answer = aiOutput)

    /**
     * text and prompt are read-only aliases of answer and question. Having no backing field, they
     * add no column.
     */
    val text: String get() = answer

    val prompt: String get() = question
}
