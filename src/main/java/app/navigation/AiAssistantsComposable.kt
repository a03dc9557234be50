/*
 * Hands PromptScreen a ChatRouteNavigator built on the given controller, so picking an assistant
 * navigates that controller's back stack.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.assistant.PromptScreen

/**
 * Content of the ai_assistants_screen route: choosing an assistant opens the chat without an id.
 */
@Composable
internal fun AiAssistantsComposable(navController: NavHostController) {
    PromptScreen(navigateToChat = ChatRouteNavigator(navController))
}
