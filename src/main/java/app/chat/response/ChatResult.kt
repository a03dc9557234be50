package app.chat.response

/**
 * The outcome a ChatResponse carries; nothing reads more of it.
 */
class ChatResult

/**
 * One operation a ChatResponse lists; nothing reads more of it.
 */
class ChatOperation
