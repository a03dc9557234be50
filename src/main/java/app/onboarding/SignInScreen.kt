/*
 * Runs Google sign-in through the Identity API and shows a screen whose headline, subtitle and
 * bottom card all depend on the view model's isSignInSuccessful flag. Tapping Sign in asks
 * GoogleAuthUiClient for an IntentSender and launches it through an activity-result launcher.
 * handleSignInResult then passes the returned intent back to the client and writes the outcome
 * into the view model. When the screen enters, a LaunchedEffect restores an existing user. Sign
 * out clears both the client and the view model state, and the collected state flow drives every
 * recomposition.
 */
package app.onboarding

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.android.gms.auth.api.identity.Identity
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.signin.SignInViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import auth.signin.GoogleAuthUiClient
import auth.signin.SignInResult
import auth.signin.SignInState
import app.chat.IconTextRowContent
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette
import app.ui.modifier.clickableArea

/**
 * The signing screen Composable launches the Google Sign-in flow.
 * [navigateToBack] callback is invoked to return to the previous screen.
 * By default, the [model] is set to the [SignInViewModel].
 */
@Composable
fun SignInScreen(
    navigateToBack: () -> Unit,
    model: SignInViewModel = hiltViewModel()
) {
    // The context builds the sign-in client. The Toast in handleSignInResult later reads the
    // context back from that client.
    val context = LocalContext.current
    // Built on first access. The lazy delegate is not remembered, so each recomposition creates
    // its own instance when it is first read.
    val signInClient by lazy { GoogleAuthUiClient(context, Identity.getSignInClient(context)) }
    // This scope outlives individual clicks, so the sign-in, sign-out and result-handling
    // coroutines keep running until the screen leaves composition.
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    // StartIntentSenderForResult is used because the client hands back an IntentSender, not an
    // Intent.
    val signInResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK reaches here. Cancelled or failed results are dropped without
                    // touching the view model state.
                    scope.launch {
                        // This runs in a coroutine because handleSignInResult is a suspend
                        // function. The ActivityResult from the callback is captured and passed
                        // along unchanged.
                        handleSignInResult(result, model, signInClient)
                    }
                }
            }
        )

    // The flow is collected as Compose state, so every emission recomposes this screen, including
    // the reset to a default state on sign-out.
    val state by model.uiStateFlow.collectAsState()

    // Keyed on Unit, so this runs once each time the screen enters composition. An existing
    // session is pushed into the view model, which shows the welcome state without prompting
    // again. A null user leaves the state unchanged.
    LaunchedEffect(Unit) {
        // The effect runs after the first composition. The screen can therefore show the
        // signed-out texts first and switch to the welcome texts once the update lands.
        signInClient.getSignedInUser()?.let {
            // The user goes in as data with a null error. handleSignInResult passes the client's
            // result into the same view model method.
            model.updateSignInResult(SignInResult(data = it, null))
        }
    }

    // The Box centres its child, but the Column fills the whole screen, so the children are still
    // laid out from the top.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.primary)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // This row carries the close drawable, and its onClickAction is navigateToBack, so
            // tapping it returns to the previous screen.
            IconTextRowContent(
                onClickAction = navigateToBack,
                imageRes = R.drawable.close,
                text = "",
                tint = MaterialTheme.colors.onPrimary,
            )

            // The name is read from the client, not from the state. If the client returns no user,
            // string interpolation renders "Welcome, null".
            Text(
                text = if (state.isSignInSuccessful) "Welcome, ${signInClient.getSignedInUser()?.username}" else "Sign in with Google",
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 44.sp
                ),
            )

            // The subtitle switches on the same flag as the headline, so both change in the same
            // recomposition.
            Text(
                text = if (state.isSignInSuccessful) "Try Sheets AI from your Desktop" else "and use Sheets AI from your browser",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 80.dp)
                    .padding(top = 20.dp),
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily,
                    lineHeight = 22.sp
                )
            )

            // This card has no content. It only serves as a large tap target opening the same page
            // as the text below it.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .padding(horizontal = 40.dp, vertical = 20.dp)
                    .clickableArea { uriHandler.openUri("https://www.gridtools.example/") },
                shape = RoundedCornerShape(16.dp),
                backgroundColor = MaterialTheme.colors.primary,
                elevation = 5.dp
            ) {
            }

            // fillMaxWidth makes the whole row tappable, not only the grey text, and it opens the
            // same page as the card above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableArea { uriHandler.openUri("https://www.gridtools.example/") },
                verticalArrangement = Arrangement.Center
            ) {
                Text("Click to visit gridtools.example", color = Color.LightGray)
            }

            // This flag alone picks between the sign-out card and the sign-in card. The headline
            // and subtitle above use the same flag.
            if (state.isSignInSuccessful) {
                // Read during composition. It is used only to decide whether a profile picture is
                // drawn.
                val userData = signInClient.getSignedInUser()
                // This card uses the same pill geometry as the sign-in card below. After 15dp
                // padding on an 85dp height, 55dp remain, and the 90dp corner radius is clamped to
                // half of that, which makes both ends fully round.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(85.dp)
                        .padding(15.dp)
                        .clickableArea {
                            // The client is signed out first. Resetting to a default SignInState
                            // then flips the isSignInSuccessful check below, so the screen
                            // recomposes into the sign-in card.
                            scope.launch {
                                // signOut suspends, so the state reset on the next line waits
                                // until the client has finished signing out.
                                signInClient.signOut()
                                // update replaces the whole value with a fresh default instance,
                                // so the previous result, including any error message, is
                                // discarded.
                                model.mutableUiState.update { SignInState() }
                            }
                        },
                    shape = RoundedCornerShape(90.dp),
                    backgroundColor = ColorPalette.Accent,
                    elevation = 5.dp
                ) {
                    // No verticalAlignment is set, so the label and the picture both align to the
                    // top of the row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The trailing space separates the label from the profile picture that may
                        // follow.
                        Text( "Sign out ",
                            color = ColorPalette.Background,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily
                            ))
                        // The picture is drawn only when a user exists and has a URL. Otherwise
                        // the card shows just the label.
                        if (userData?.profilePictureUrl != null) {
                            // The null check above smart-casts userData to non-null inside this
                            // block. The picture is cropped to fill a 28dp circle.
                            AsyncImage(
                                model = userData.profilePictureUrl,
                                contentDescription = "Profile picture",
                                modifier = Modifier
                                    .size(28.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
            else
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(85.dp)
                        .padding(15.dp)
                        .clickableArea {
                            // The client call may suspend, so it runs in the coroutine rather than
                            // directly in the click handler.
                            scope.launch {
                                // A null intent sender ends the coroutine through return@launch,
                                // so no sign-in UI is launched and state stays as it was.
                                val intentSender = signInClient.signIn()
                                // Launching hands control to the system sign-in UI. The outcome
                                // arrives later in the launcher's onResult callback, not in this
                                // coroutine.
                                signInResultLauncher.launch(
                                    IntentSenderRequest.Builder(intentSender ?: return@launch).build()
                                )
                            }
                        },
                    shape = RoundedCornerShape(90.dp),
                    backgroundColor = ColorPalette.Accent,
                    elevation = 5.dp
                ) {
                    // Unlike the sign-out label, this text sets only its colour and size, with no
                    // bold weight, font family or alignment.
                    Text( "Sign in",
                        color = ColorPalette.Background,
                        fontSize = 20.sp)
                }
        }
    }
}

/**
 * Hands the result of Google's account chooser to the sign-in service and the view model. A refused
 * sign-in leaves the user signed out and shows the service's error. A result without data changes
 * nothing.
 */
suspend fun handleSignInResult(result: ActivityResult, model: SignInViewModel, signInClient: GoogleAuthUiClient) {
    // signInWithIntent suspends until the client has processed the intent. Its SignInResult feeds
    // both the view model update and the error check.
    val signInResult = signInClient.signInWithIntent(
        intent = result.data ?: return
    )
    // The view model receives the result even when it carries an error, so its state reflects the
    // failure before the Toast appears.
    model.updateSignInResult(signInResult)
    signInResult.errorMessage?.let {
        // The client's context is used because this function runs outside composition and has no
        // LocalContext. LENGTH_LONG keeps the message up for the longer standard duration.
        Toast.makeText(signInClient.context, it, Toast.LENGTH_LONG).show()
    }
}
