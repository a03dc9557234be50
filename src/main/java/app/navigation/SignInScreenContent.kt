/*
 * Only wiring: back goes to a PopBackStackAction on the given controller, built anew on each
 * composition.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.onboarding.SignInScreen

/**
 * Content of the sign_in route; back pops it.
 */
@Composable
internal fun SignInScreenContent(navController: NavHostController) {
    SignInScreen(navigateToBack = PopBackStackAction(navController))
}
