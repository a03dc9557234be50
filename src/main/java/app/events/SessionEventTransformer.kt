/*
 * Serves two separate roles through one constructor value. As a critical section, execute casts
 * session to an EventStore and runs its cleanup. As a transformer, apply encodes a session event
 * to text, logs it, and returns that text's UTF-8 bytes. The two paths share no state.
 */
package app.events

import android.util.Log
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import java.io.IOException
import java.io.StringWriter
import kotlin.text.Charsets

class SessionEventTransformer(
    private val session: Any,
) : SynchronizationGuard.CriticalSection<Any?>, Transformer<SessionEvent, ByteArray> {

    /**
     * Throws ClassCastException if session is not an EventStore.
     */
    override fun execute(): Any? = (session as EventStore).cleanUp()

    override fun apply(event: SessionEvent): ByteArray {
        // The encoder writes into this in-memory buffer, so all output is collected as text before
        // conversion.
        val writer = StringWriter()
        try {
            SessionEvents.SESSION_EVENT_ENCODER.encode(event, writer)
        } catch (e: IOException) {
            // Keep whatever was written before the failure.
        }
        val encoded = writer.toString()
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.UTF_8)
    }
}
