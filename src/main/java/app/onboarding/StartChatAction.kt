/*
 * Returns a callback that replaces the current back-stack entry with the start-chat route, so Back
 * skips the replaced screen.
 */
package app.onboarding

import androidx.navigation.NavHostController

fun StartChatAction(navController: NavHostController): () -> Unit {
    return {
        navController.popBackStack()
        navController.navigate("start_chat_screen")
    }
}
