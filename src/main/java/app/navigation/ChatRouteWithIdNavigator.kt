package app.navigation

import androidx.navigation.NavHostController

internal class ChatRouteWithIdNavigator(private val navController: NavHostController) : (String, String, List<String>?, String) -> Unit {
    override fun invoke(name: String, role: String, examples: List<String>?, id: String) {
        // A null examples list gives examples= with nothing after it. [a, b] gives a|b.
        navController.navigate(
            route = "chat_screen?name=$name&role=$role&examples=${examples?.joinToString("|") ?: ""}&id=$id"
        )
    }
}
