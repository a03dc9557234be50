/*
 * Sends one fixed question about A1 to A10 through the callback, with empty strings and a null
 * list.
 */
package app.chat.ui

class MedianSuggestionAction(private val onPromptSelected: (String, String, List<String>?, String) -> Unit) {
    operator fun invoke() {
        onPromptSelected("", "", null, "How do you calculate the medium of A1 to A10")
    }
}
