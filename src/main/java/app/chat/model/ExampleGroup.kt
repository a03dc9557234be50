package app.chat.model

/**
 * One example assistant of the start screen: its card (icon, colour as ARGB, name, description), the
 * system prompt it chats with (model), the example prompts shown in a new chat, and its answer
 * settings.
 */
data class ExampleItem(
    val icon: Int,
    val color: Long,
    val name: String,
    val description: String,
    val model: String,
    val examples: List<String>,
    val isQuestion: Boolean,
    val maxTokens: Int
)

/**
 * A titled row of example assistants on the start screen.
 */
data class ExampleGroup(
    val name: String,
    val suggestions: List<ExampleItem>
)
