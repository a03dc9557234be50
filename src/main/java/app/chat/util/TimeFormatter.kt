/*
 * Builds a new formatter on each call; its zero-padded fields make text order match time order,
 * with millisecond precision.
 */
package app.chat.util

import java.time.format.DateTimeFormatter

/**
 * Formats the UTC time that names each logged message document: sortable, and without "/", which
 * Firestore reads as a path separator.
 */
object TimeFormatter {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
}
