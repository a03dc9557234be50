/*
 * Calls the prompt callback once with a fixed Excel macro question, passing empty first strings
 * and a null list.
 */
package app.chat.ui

class MacroSuggestionAction(private val onPromptSelected: (String, String, List<String>?, String) -> Unit) {
    operator fun invoke() {
        onPromptSelected(
            "",
            "",
            null,
            "How can I create a macro to automate repetitive tasks in Excel"
        )
    }
}
