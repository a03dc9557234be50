/*
 * Reads app settings from Firestore and writes chat messages there. Every method awaits one
 * Firestore task inside try and, on any exception, logs it and returns a fixed fallback instead of
 * failing. Each read of app/app_info fetches the document again; nothing is cached.
 */
package app.chat.repository

import android.util.Log
import app.BuildConfig
import app.chat.util.TimeFormatter
import com.google.firebase.firestore.FirebaseFirestore
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.tasks.await

class FirebaseRepositoryImpl (private val firestore: FirebaseFirestore): FirebaseRepository{
    override suspend fun getDailyMessageCount(): Int {
        return try {
            val documentRef = firestore.collection("app").document("app_info").get()

            val snapshot = documentRef.await().data

            // A missing document or field becomes the text "null", whose toInt() throws, so the
            // caller gets 3 just as for a network error.
            snapshot?.get("daily_message_count")
                .toString().toInt()
        } catch (e: Exception) {
            Log.e("Exception", "$e")
            3
        }
    }

    override suspend fun getHardPaywallFlag(): Boolean {
        return try {
            val documentRef = firestore.collection("flags").document("android").get()

            val snapshot = documentRef.await().data

            // Here a missing field gives "null".toBoolean(), which is false without throwing; only
            // a value reading "true", in any letter case, gives true.
            snapshot?.get("hard_paywall")
                .toString().toBoolean()
        } catch (e: Exception) {
            Log.e("Exception", "$e")
            false
        }
    }

    override suspend fun isThereUpdate(): Boolean {
        return try {
            // A version name such as "1.2" fails toInt() and ends in false, so no update is
            // reported.
            val buildVersionCode = BuildConfig.VERSION_NAME.toInt()
            Log.e("version_code", buildVersionCode.toString())

            val documentRef = firestore.collection("app").document("app_info").get()

            val snapshot = documentRef.await()

            val firestoreVersionCode = snapshot.data
                ?.get("app_version_code")
                .toString().toInt()
            Log.e("version_code", snapshot.toString())

            // Any difference counts as an update, even a remote code lower than the build's:
            // remote 11 against build 12 gives true.
            firestoreVersionCode != buildVersionCode
        } catch (e: Exception) {
            Log.e("Exception", "$e")
            false
        }
    }

    override suspend fun setMessage(message: String, messageId: String): Boolean {
        return try {
            val firestore = FirebaseFirestore.getInstance()
            val timestamp =  OffsetDateTime.now(
                ZoneOffset.UTC).format(TimeFormatter.formatter())

            val data = mapOf(
                "message" to message
            )

            // Each call writes one new document at messages/{messageId}/timestamps/{UTC time};
            // calls that format to the same time overwrite each other.
            val documentRef = firestore.collection("messages")
                .document(messageId)
                .collection("timestamps")
                .document(timestamp)

            documentRef.set(data).await()

            Log.d("Firestore", "Successfully written hard paywall flag: $message")
            true
        } catch (e: Exception) {
            Log.e("Firestore Exception", "Failed to write hard paywall flag: ${e.message}")
            false
        }
    }

    override suspend fun getTheApiKey(): String {
        return try {
            val documentRef = firestore.collection("app").document("app_info").get()

            val snapshot = documentRef.await().data

            // A missing field returns the text "null" rather than reaching the catch block.
            snapshot?.get("secret_key")
                .toString()
        } catch (e: Exception) {
            Log.e("Exception", "$e")
            ""
        }

    }
}
