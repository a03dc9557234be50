package app.chat.model

/**
 * What ChatRepository.streamResponse sends: the transcript as one prompt text (completions) and
 * the same turns as chat messages (chat/completions).
 */
data class CompletionParams(
    val prompt: String,
    val messages: List<PromptMessage>
)
