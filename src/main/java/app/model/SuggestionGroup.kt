/*
 * Read-only holder that stores the label as name and the items list as suggestions, set once at
 * construction.
 */
package app.model

/**
 * A named group of assistants: one filter chip and one section of the assistants screen.
 * PromptScreen builds it (as PromptGroup) with label and items.
 */
class SuggestionGroup(label: String, items: List<AssistantItem>) {
    val name: String = label
    val suggestions: List<AssistantItem> = items
}
