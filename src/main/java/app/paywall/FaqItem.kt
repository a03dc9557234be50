/*
 * Holds one question text and its answer text as an immutable value.
 */
package app.paywall

data class FaqItem(
    val question: String,
    val answer: String,
)
