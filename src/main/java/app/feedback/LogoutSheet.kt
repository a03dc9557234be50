/*
 * Reaches the settings' sign-in view model through the settings back stack entry, so signing out
 * here also changes what the settings show.
 */
package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import auth.signin.GoogleAuthUiClient
import auth.signin.SignInState
import com.google.android.gms.auth.api.identity.Identity
import com.zentaro.conversai.ui.signin.SignInViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Content of the "logout_screen" sheet, which the settings' Logout row opens over the settings. Cancel
 * closes the sheet. Confirm signs out, resets the sign-in state that the settings show (the
 * SignInViewModel of the settings entry) and closes the sheet.
 */
@Composable
fun LogoutSheet(navController: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // getBackStackEntry throws if settings_screen is not on the back stack, so this sheet can only
    // be opened above the settings.
    val settingsEntry = remember { navController.getBackStackEntry("settings_screen") }
    val signInViewModel: SignInViewModel = hiltViewModel(settingsEntry)

    showLogoutConfirmation(
        onCancel = {
            navController.popBackStack()
        },
        onConfirm = {
            scope.launch {
                // Closing the sheet comes last, because leaving composition cancels this scope and
                // would stop any step still pending.
                GoogleAuthUiClient(context, Identity.getSignInClient(context)).signOut()
                signInViewModel.mutableUiState.update { SignInState() }
                navController.popBackStack()
            }
        }
    )
}
