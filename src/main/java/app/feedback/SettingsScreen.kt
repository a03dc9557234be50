/*
 * Composes the settings list: the upgrade banner, the rate and share item, the general settings
 * item and the account item. Sign-in state lives in SignInViewModel and is fed by the sign-in
 * activity result and by a startup check for a signed-in user; the account item and the logout
 * sheet read and reset that same state. Restoring purchases answers through two flags that become
 * one-shot toasts on the next composition, and the rate item raises a flag that starts the Play
 * review flow.
 */
package app.feedback

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.chat.IconTextRowContent
import app.chat.LottieSplashScreen
import app.paywall.PurchaseHelper
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.settings.SettingsViewModel
import com.zentaro.conversai.ui.signin.SignInViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import auth.signin.GoogleAuthUiClient
import auth.signin.SignInResult
import toast.AppToast

/**
 * @param darkMode is the parameter that we need to set if thee color of the
 * app is in dark or light color
 */
/**
 * @param navigateToLanguages this method will open the languages screen
 */
/**
 * @param navigateToUpgrade this method will open the upgrade screen
 */
/**
 * @param navigateToSingIn this method will open the sign-in screen
 */
/**
 * @param purchaseHelper helper that contains logic to make a purchase in
 * the application
 */
@Composable
fun SettingsScreen(
    darkMode: MutableState<Boolean>,
    navigateToLanguages: () -> Unit,
    navigateToUpgrade: () -> Unit,
    navigateToSingIn: () -> Unit,
    purchaseHelper: PurchaseHelper,
    appViewModel: SettingsViewModel = hiltViewModel(),
    signInViewModel: SignInViewModel = hiltViewModel(),
    navigateToLogout: () -> Unit = {},
) {

    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Bound to this composition, so a sign-in coroutine still running when the screen leaves is
    // cancelled.
    val coroutineScope = rememberCoroutineScope()

    // Raised by the restore callback when the store reports a purchase, and cleared right after
    // the welcome toast.
    val purchasedState = remember {
        mutableStateOf(false)
    }

    // Raised when restore finds no purchase, and cleared right after the not-purchased toast.
    val didntPurchase = remember {
        mutableStateOf(false)
    }

    // Handed to RateShareItem as rateVisible; while it is true, the review effect below runs.
    val showReview = remember {
        mutableStateOf(false)
    }

    // Remembered, so the requested ReviewInfo survives recomposition but not the screen leaving
    // composition.
    val reviewInfo = remember {
        mutableStateOf<ReviewInfo?>(null)
    }


    // The client is built only when first read, by the launcher callback, the startup effect or
    // the sign-in item.
    val googleAuthUiClient by lazy {
        GoogleAuthUiClient(
            context = context,
            oneTapClient = Identity.getSignInClient(context)
        )
    }

    // Only a RESULT_OK result is read; a cancelled or failed sign-in leaves the view model state
    // unchanged.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                coroutineScope.launch {
                    // When the result carries no intent, the coroutine returns early and the view
                    // model is not updated.
                    val signInResult = googleAuthUiClient.signInWithIntent(
                        intent = result.data ?: return@launch
                    )
                    signInViewModel.updateSignInResult(signInResult)
                }
            }
        }
    )

    // Collecting here recomposes the screen on every sign-in state change, which switches the
    // account item's layout.
    val state by signInViewModel.uiStateFlow.collectAsState()

    // Keyed on Unit, so this runs once each time the screen enters composition and restores an
    // already signed-in user.
    LaunchedEffect(key1 = Unit) {
        val user = googleAuthUiClient.getSignedInUser()
        // With no signed-in user, the current state is left as it is.
        if(user != null) {
            signInViewModel.updateSignInResult(result = SignInResult(data = user, errorMessage = null))
        }
    }

    // Looked up on each composition, so the toasts use the strings of the current configuration.
    val stringProVersion = context.resources.getString(R.string.pro_version_not_purchased)
    val welcomeToPro = context.resources.getString(R.string.welcome_to_pro_version)

    // The toast is shown during composition, and the flag is then cleared so the next
    // recomposition does not show it again.
    if(purchasedState.value) {
        AppToast.makeText(
            context,
            welcomeToPro,
            Toast.LENGTH_LONG,
            true
        ).show()
        purchasedState.value = false
    }

    if(didntPurchase.value) {
        AppToast.makeText(
            context,
            stringProVersion,
            3,
            true
        ).show()
        didntPurchase.value = false
    }

    if(showReview.value) {
        // This effect starts when showReview becomes true, and runs once while it stays true,
        // because its key never changes.
        LaunchedEffect(key1 = Unit) {
            // A new review manager is created each time the effect runs.
            val manager = ReviewManagerFactory.create(context)

            // If requesting review info fails, the result is null and the review flow is skipped.
            reviewInfo.value = try {
                manager.requestReview()
            }catch (e: Exception) {
                Log.e(e.message, "Error while creating the review flow")
                null
            }
            
            reviewInfo.value?.let {
                // This requires the screen to be hosted with an Activity as its context, or the
                // cast throws.
                manager.launchReviewFlow(context as Activity, it)
            }
            // Cleared so that the next tap on Rate starts the effect again.
            showReview.value = false
        }
    }

    LaunchedEffect(key1 = Unit) {
        // These run on viewModelScope, so they keep going after the screen leaves composition.
        // They are launched separately, so one failing does not cancel the other.
        appViewModel.viewModelScope.launch {
            appViewModel.checkPro()
        }
        appViewModel.viewModelScope.launch {
            appViewModel.reloadLanguage()
        }
    }

    // Collecting the flow recomposes the language row when the view model's value changes, such as
    // after reloadLanguage.
    val language = appViewModel.languageFlow.asStateFlow().collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The header's click handler is empty; the row only shows the icon and the settings title.
        IconTextRowContent(onClickAction = {},  R.drawable.app_icon, stringResource(id = R.string.settings), tint = LocalContentColor.current)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            item {
                // Reading isSaving.value inside this item makes the item recompose when the flag
                // changes.
                val isSaving = appViewModel.isSaving

                // The upgrade banner is hidden while the view model reports that it is saving.
                if(!isSaving.value) {
                    LottieSplashScreen.drawSplashScreen(onClick = { navigateToUpgrade() })
                }

            }

            item {
                // RateShareItem returns a function of the lazy item scope, which is invoked at
                // once with this item's scope.
                RateShareItem(
                    rateVisible = showReview,
                    context = context,
                )(this)
            }

            item {
                // Its restore callback both records the answer in the view model and raises one of
                // the two toast flags, so each restore shows exactly one toast.
                SettingsScreenItem(
                    onItemClick = navigateToLanguages,
                    flags = 0,
                    darkThemeEnabled = darkMode,
                    uriHandler = uriHandler,
                    onRestoreClick = {
                        // The store answers whether the account owns the purchase; the flags above show
                        // the matching toast.
                        purchaseHelper.queryPurchases { purchased ->
                            appViewModel.restorePurchase(purchased)
                            if (purchased) purchasedState.value = true else didntPurchase.value = true
                        }
                    },
                    languageName = language
                ).run { invoke() }
            }

            item {
                // Gets the same lazily built client, from which it reads the signed-in user's
                // picture and name.
                SignInSettingsItem(
                    state = state,
                    navigateToSignIn = navigateToSingIn,
                    navigateToLogout = navigateToLogout,
                    googleAuthUiClient = googleAuthUiClient
                )
            }
        }
    }
}
