package model

import app.chat.model.PromptMessage

/**
 * Body of both endpoints of api.ChatApi: `messages` for chat/completions, `prompt` for completions.
 */
data class ChatCompletionRequest(
    val model: String,
    val messages: List<PromptMessage>? = null,
    val prompt: String? = null,
    val stream: Boolean = true
)
