// Stand-in for firebase-sessions' SessionEvent (com.google.firebase:firebase-sessions is not served; its classes are
// internal to it): one session event as it is sent to the data transport.
package com.google.firebase.sessions

data class SessionEvent(
    val eventType: String,
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
)
