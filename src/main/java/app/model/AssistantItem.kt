/*
 * Plain read-only holder: each constructor argument is stored once under a different property
 * name, so callers pass label and later read chatType, pass prompt and read value.
 */
package app.model

/**
 * One assistant card. PromptScreen builds it (as PromptItem) with icon, colour, label, description,
 * the system prompt and example questions; the cards read it as iconRes, chatType, subtitle, value
 * and tags.
 */
class AssistantItem(
    icon: Int,
    val color: Long,
    label: String,
    description: String,
    prompt: String,
    examples: List<String>
) {
    val iconRes: Int = icon
    val chatType: String = label
    val subtitle: String = description
    val value: String = prompt
    val tags: List<String> = examples
}
