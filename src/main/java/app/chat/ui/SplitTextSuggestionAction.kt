/*
 * Calls the callback with one fixed split-and-multiply prompt; the first two strings are empty and
 * the list is null.
 */
package app.chat.ui

class SplitTextSuggestionAction(private val onPromptSelected: (String, String, List<String>?, String) -> Unit) {
    operator fun invoke() {
        onPromptSelected(
            "",
            "",
            null,
            "Split the text in cell A and multiply it with the difference of cells A3 to D4"
        )
    }
}
