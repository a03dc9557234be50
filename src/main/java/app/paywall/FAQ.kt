package app.paywall

/**
 * Question and answer pair. Equality and hashing compare both strings.
 */
data class FAQ(
    val question: String,
    val answer: String,
)
