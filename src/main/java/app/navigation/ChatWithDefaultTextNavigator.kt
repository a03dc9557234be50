/*
 * Turns the home screen's chat request into a query-string route: examples are joined with |
 * before encoding, and every value goes through Uri.encode. ChatScreenContent then splits the
 * decoded examples back on |, so the two files must agree on that separator.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * Opens a new chat from the home screen: no id, and defaultText prefilled in the input.
 */
internal class ChatWithDefaultTextNavigator(private val navController: NavHostController) : (String, String, List<String>?, String) -> Unit {
    override fun invoke(name: String, role: String, examples: List<String>?, defaultText: String) {
        // A null examples list gives examples= with nothing after it. [a, b] gives a|b.
        // Each value is encoded, so &, % and # stay in it.
        navController.navigate(
            route = "chat_screen?name=${Uri.encode(name)}&role=${Uri.encode(role)}&examples=${Uri.encode(examples?.joinToString("|") ?: "")}&defaultText=${Uri.encode(defaultText)}"
        )
    }
}
