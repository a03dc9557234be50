package app.chat.model

import com.google.gson.annotations.SerializedName

/**
 * One message of a chat-completions request: {"role": ..., "content": ...}.
 */
data class PromptMessage(
    @SerializedName("content") val message: String,
    val role: Role = Role.user
)
