/*
 * A Compose chat input bar with an add-media button, a text field and a single round button that
 * starts voice input when the field is empty and sends the message otherwise. The typed text lives
 * in the caller's inputText state, which the field reads on every recomposition and writes on
 * every edit, so both always hold the same string. Sending goes through ChatViewModel.sendMessage
 * with the device's ANDROID_ID, unless the model's proLoad and getlistState values call for the
 * upgrade dialog instead. Voice results come back through an activity-result launcher and land in
 * inputText.
 */
package app.chat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.AdComposables.askMeAnythingContent
import app.chat.AdComposables.plusIconContent
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.FocusedInputBackground
import app.ui.theme.IconTint
import com.google.firebase.analytics.FirebaseAnalytics
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.chat.ChatViewModel
import kotlinx.coroutines.launch

/**
 * The caller owns inputText and sees every edit through it; shouldFocus is read only once, when
 * the bar first enters composition.
 */
@Composable
fun TextInput(
    model: ChatViewModel = viewModel(),
    navigateToUpgrade: () -> Unit,
    inputText: MutableState<String>,
    inputFocused: (Boolean) -> Unit,
    conversationId: String = "",
    navigateToChooseMedia: () -> Unit,
    shouldFocus: Boolean
) {

    val context = LocalContext.current
    val firebaseAnalytics = FirebaseAnalytics.getInstance(LocalContext.current)
    // ANDROID_ID can be null, so "UnknownDevice" takes its place, and that value is what
    // sendMessage receives as the device id.
    val deviceId = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: "UnknownDevice"

    // The flag starts false; the dialog shows while it is true, and its dismiss callback sets it
    // back to false.
    var showPermissionDailogToCameraAndStorage by remember { mutableStateOf(false) }

    if (showPermissionDailogToCameraAndStorage) {
        PermissionDialog { showPermissionDailogToCameraAndStorage = false }
    }

    val loading by model.loading.collectAsState()
    val sendingState by model.sending.collectAsState()
    val messages by model.messages.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // isFocused starts true, so the accent border and focused background show until the first
    // focus callback reports the real state.
    var text by remember { mutableStateOf(TextFieldValue(conversationId)) }
    var isFocused by remember { mutableStateOf(true) }
    // Keep the field in sync with the externally held input text
    text = text.copy(text = inputText.value)
    // Remembered so the same requester survives recomposition and stays attached to the
    // TextField's focusRequester modifier.
    val focusRequester = remember { FocusRequester() }

    // This callback gets the result of the voice launch from the send button.
    val speechRecognizerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val results = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the top recognition result is used. An empty or missing list leaves the current
            // text as it was, and a cancelled result is ignored by the RESULT_OK check.
            val spokenText = results?.firstOrNull() ?: inputText.value
            inputText.value = spokenText
        }
    }

    // The send button sets this when a message is blocked. Watch ad only closes the dialog, while
    // upgrade closes it and then navigates.
    var showUpgradeDialog by remember { mutableStateOf(false) }

    if (showUpgradeDialog) {
        UpgradeDialog(
            onDismiss = { showUpgradeDialog = false },
            onClickWatchAd = { showUpgradeDialog = false },
            onUpgrade = {
                showUpgradeDialog = false
                navigateToUpgrade()
            }
        )
    }

    // The Unit key runs this once per entry into composition, so a later change of shouldFocus
    // does not request focus again.
    LaunchedEffect(Unit) {
        if (shouldFocus) {
            focusRequester.requestFocus()
        }
    }

    // navigationBarsPadding and imePadding lift the bar above the system navigation bar and the
    // on-screen keyboard.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .background(MaterialTheme.colors.background)
    ) {
        Column {
            Divider(color = MaterialTheme.colors.surface, thickness = 1.dp)
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 8.dp, bottom = 8.dp)
            ) {
                Column {
                    Row(
                        modifier = Modifier.padding(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The keyboard is hidden before navigating so it does not stay open over
                        // the media chooser.
                        IconButton(
                            onClick = {
                                hideKeyboard(context)
                                navigateToChooseMedia()
                            },
                            modifier = Modifier
                                .width(27.dp)
                                .height(50.dp),
                            content = { plusIconContent() }
                        )

                        // weight(1f) makes the field take the Row width left over between the two
                        // buttons. Its height grows with the text from 50dp up to 120dp and then
                        // scrolls. The border comes after the horizontal padding, so it is drawn
                        // 18dp inside each side.
                        TextField(
                            value = text,
                            onValueChange = {
                                text = it
                                inputText.value = it.text
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .defaultMinSize(minHeight = 50.dp)
                                .heightIn(max = 120.dp)
                                .padding(horizontal = 18.dp)
                                .weight(1f)
                                .border(
                                    1.dp,
                                    if (isFocused) AccentColor else Color.Transparent,
                                    RoundedCornerShape(8.dp)
                                )
                                .focusRequester(focusRequester)
                                .onFocusChanged {
                                    // Every focus change is also passed to the caller through
                                    // inputFocused, for example true when the user taps the field
                                    // and false when focus leaves.
                                    isFocused = it.isFocused
                                    inputFocused(isFocused)
                                },
                            textStyle = TextStyle(
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppFontFamily
                            ),
                            placeholder = { askMeAnythingContent() },
                            shape = RoundedCornerShape(8.dp),
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = MaterialTheme.colors.onSurface,
                                backgroundColor = if (isFocused) FocusedInputBackground else MaterialTheme.colors.surface,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent
                            )
                        )

                        // Send Icon Button
                        IconButton(
                            onClick = {
                                coroutineScope.launch {
                                    // text was just synced from inputText, so this checks the same
                                    // string the caller holds. For example, "" starts voice input
                                    // and "hi" goes to the limit check.
                                    if (text.text.isEmpty()) {
                                        // Nothing typed: start voice input instead
                                        try {
                                            // The result arrives in the launcher callback above,
                                            // not here.
                                            speechRecognizerLauncher.launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))
                                        } catch (e: ActivityNotFoundException) {
                                            // No speech recognition app: nothing opens.
                                        }
                                    } else if (!model.proLoad.value && model.getlistState.value <= 0) {
                                        // No free messages left: the text stays and the upgrade is offered.
                                        showUpgradeDialog = true
                                    } else {
                                        // The text is copied before the field is cleared, because
                                        // the next line replaces text and the message would be
                                        // lost.
                                        val messageText = text.text
                                        text = TextFieldValue("")
                                        // Clearing inputText as well is needed: the sync line
                                        // would otherwise write the old text back into the field
                                        // on the next recomposition.
                                        inputText.value = ""
                                        model.sendMessage(messageText, deviceId)
                                        // One send_message event is logged, with no parameters,
                                        // for each message handed to the model.
                                        firebaseAnalytics.logEvent("send_message", null)
                                    }
                                }
                            },
                            modifier = Modifier
                                .size(50.dp)
                                .background(AccentColor, RoundedCornerShape(90.dp)),
                            content = {
                                Icon(
                                    painter = painterResource(
                                        if (text.text.isNotEmpty()) R.drawable.send else R.drawable.voice
                                    ),
                                    contentDescription = "sendMessage",
                                    modifier = Modifier.size(25.dp),
                                    tint = IconTint
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Closes the soft keyboard for whichever view in the activity currently has focus.
 */
fun hideKeyboard(context: Context) {
    // The context must be an Activity; any other Context makes this cast throw ClassCastException.
    val activity = context as Activity
    // When nothing has focus, a new View stands in. It is not attached to a window, so its token
    // is null.
    val view = activity.currentFocus ?: View(activity)
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
