/*
 * The whole controller goes to OnboardingScreen, so every exit from onboarding is chosen there.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.onboarding.OnboardingScreen

/**
 * Content of the welcome_screen route: the onboarding pager.
 */
@Composable
internal fun WelcomeScreenContent(navController: NavHostController) {
    OnboardingScreen(navController = navController)
}
