/*
 * Holds a chat result with optional id translations, operations and retry delay.
 */
package app.chat.response

class ChatResponse(
    val result: ChatResult,
    val idTranslations: Map<String?, String?>? = null,
    val operations: List<ChatOperation>? = null,
    val retryAfterSeconds: Int? = null,
)
