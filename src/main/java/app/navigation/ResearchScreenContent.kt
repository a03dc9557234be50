/*
 * Shows the research screen. Its chat callback opens the chat route with name, role and bar-joined
 * examples, and its upgrade callback opens upgrade_screen.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ui.research.ProfessionalAIScreen

@Composable
internal fun ResearchScreenContent(navController: NavHostController) {
    ProfessionalAIScreen(
        navigateToChat = ChatRouteNavigator(navController),
        navigateToUpgrade = NavigateToUpgradeScreen(navController)
    )
}
