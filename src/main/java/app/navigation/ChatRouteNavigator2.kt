package app.navigation

import androidx.navigation.NavHostController

/**
 * Opens a new chat from the home screen: no id, and defaultText prefilled in the input.
 */
internal class ChatRouteNavigator2(private val navController: NavHostController) : (String, String, List<String>?, String) -> Unit {
    override fun invoke(name: String, role: String, examples: List<String>?, defaultText: String) {
        // A null examples list gives examples= with nothing after it. [a, b] gives a|b.
        navController.navigate(
            route = "chat_screen?name=$name&role=$role&examples=${examples?.joinToString("|") ?: ""}&defaultText=$defaultText"
        )
    }
}
