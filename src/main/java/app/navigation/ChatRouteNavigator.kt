package app.navigation

import androidx.navigation.NavHostController

/**
 * Opens the chat route without an id.
 */
internal class ChatRouteNavigator(private val navController: NavHostController) : (String, String, List<String>) -> Unit {
    override fun invoke(name: String, role: String, examples: List<String>) {
        // The examples are joined with a bar: [a, b] gives examples=a|b, and an empty list gives
        // examples= with nothing after it.
        navController.navigate(
            route = "chat_screen?name=$name&role=$role&examples=${examples.joinToString("|")}"
        )
    }
}
