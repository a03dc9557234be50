package app.events

import android.util.Log
import java.io.IOException
import java.io.StringWriter
import kotlin.text.Charsets

class SessionEventTransformer(
    private val session: Any,
) : t8.b_2.a_2<Any?>, i8.e_2<df.s_2, ByteArray> {

    /**
     * Throws ClassCastException if session is not an s8.c_2.
     */
    override fun b(): Any? = (session as s8.c_2).k()

    /**
     * A write failure is ignored. The bytes then hold only what was written before it, possibly
     * nothing.
     */
    override fun apply(event: df.s_2): ByteArray {
        val writer = StringWriter()
        try {
            df.t_2.a.a(event, writer)
        } catch (e: IOException) {
            // Keep whatever was written before the failure.
        }
        val encoded = writer.toString()
        // Logs the whole encoded event at debug level.
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.UTF_8)
    }
}
