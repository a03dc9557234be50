/*
 * Stores one conversation row keyed by its id.
 */
package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A conversation (Room table `conversations`): its id, its title (the first question) and when it
 * was created.
 */
@Entity(tableName = "conversations")
data class Conversation(
    @PrimaryKey @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val createdAt: String
) {
    /**
     * date is createdAt under another name and has no field of its own.
     */
    val date: String get() = createdAt
}
