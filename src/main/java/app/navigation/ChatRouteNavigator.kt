package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * Opens the chat route without an id.
 */
internal class ChatRouteNavigator(private val navController: NavHostController) : (String, String, List<String>) -> Unit {
    override fun invoke(name: String, role: String, examples: List<String>) {
        // The examples are joined with a bar: [a, b] gives examples=a|b, and an empty list gives
        // examples= with nothing after it.
        // Each value is encoded, so &, % and # stay in it.
        navController.navigate(
            route = "chat_screen?name=${Uri.encode(name)}&role=${Uri.encode(role)}&examples=${Uri.encode(examples.joinToString("|"))}"
        )
    }
}
