// Stand-in for firebase-sessions' SessionEvents (com.google.firebase:firebase-sessions is not served): the JSON
// encoder of a SessionEvent, built with the served firebase-encoders-json.
package com.google.firebase.sessions

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

object SessionEvents {
    @JvmField
    val SESSION_EVENT_ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(SessionEvent::class.java, ObjectEncoder<SessionEvent> { event, context ->
            context.add("event_type", event.eventType)
            context.add("session_id", event.sessionId)
            context.add("first_session_id", event.firstSessionId)
            context.add("session_index", event.sessionIndex)
            context.add("event_timestamp_us", event.eventTimestampUs)
        })
        .ignoreNullValues(true)
        .build()
}
