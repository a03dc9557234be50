/*
 * Every call suspends and must run from a coroutine; setMessage takes text plus an id and returns
 * a Boolean.
 */
package app.chat.repository

/**
 * Remote app configuration and the message log, kept in Firestore.
 */
interface FirebaseRepository {
    suspend fun getDailyMessageCount(): Int
    suspend fun getHardPaywallFlag(): Boolean
    suspend fun isThereUpdate(): Boolean
    suspend fun setMessage(message: String, messageId: String): Boolean
    suspend fun getTheApiKey(): String
}
