/*
 * Builds the chat screen: a header badge, a body that shows either an empty-state panel, example
 * prompts or the message list, overlays slid in from the bottom, and the text input. ChatScreen
 * collects ChatViewModel state flows and uses them to pick the body, the overlays and the list's
 * bottom padding. It also reads one-shot results that other screens leave in the SavedStateHandle,
 * such as OCR text or a web page to summarize, and consumes each of them during composition. The
 * smaller composables hold no state of their own and get their modifiers and click callbacks from
 * ChatScreen. ExamplesList writes into the same inputText state that TextInput edits.
 */
package app.chat.coroutines

import android.app.Activity
import android.provider.Settings
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.chat.ChatViewModel
import model.ChatMessage
import app.chat.IconTextRowContent
import app.chat.MessageCard
import app.chat.TextInput
import app.chat.UpgradeDialog
import app.chat.repository.PreferenceStoreImpl
import app.ui.modifier.appClickable
import app.theme.AppFontFamily
import app.ui.theme.BadgeBackground
import app.ui.theme.IconTint
import app.ui.theme.MessageBackground

/**
 * Shows the free-message-limit notice above a full-width upgrade button that calls onClickUpgrade.
 */
@Composable
fun LimitReachedBanner(modifier: Modifier, onClickWatchAd: () -> Unit, onClickUpgrade: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column {
            Text(stringResource(R.string.you_reach_free_message_limit),
                Modifier.background(MessageBackground, RoundedCornerShape(16.dp)).padding(10.dp).wrapContentHeight(),
                color = MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 20.sp))
            Row(Modifier.fillMaxWidth()) {
                // The vertical padding comes before appClickable, so that outer gap is not part of
                // the touch area. The background and border are drawn inside it, and weight(1f)
                // stretches the button across the outer Row.
                Row(Modifier.padding(vertical = 15.dp).appClickable(onClickUpgrade)
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
                    .border(2.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(16.dp))
                    .padding(horizontal = 20.dp, vertical = 15.dp).weight(1f),
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Icon(painter = painterResource(R.drawable.star_vector), stringResource(R.string.app_name),
                        modifier = Modifier.size(30.dp, 30.dp), tint = IconTint)
                    Spacer(Modifier.width(10.dp))
                    Text(stringResource(R.string.upgrade_to_pro), color = MaterialTheme.colorScheme.onBackground,
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
                }
            }
        }
    }
}

/**
 * Empty-state panel with the app icon, a title, three cards (a heading in the primary color over
 * body text) and a closing description. ChatScreen shows it when there are no messages, the limit
 * is not reached and no examples were passed.
 */
@Composable
fun CapabilitiesPanel(modifier: Modifier = Modifier) {
    Box(modifier) {
        Column(modifier = Modifier.fillMaxSize().padding(top = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painter = painterResource(id = R.drawable.app_icon),
                stringResource(R.string.app_name), modifier = Modifier.size(80.dp, 80.dp), tint = MaterialTheme.colorScheme.onBackground)
            Spacer(Modifier.height(20.dp))
            Text(text = stringResource(R.string.capabilities),
                color = MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily, lineHeight = 25.sp))
            Spacer(Modifier.height(20.dp))
            Column(Modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(20.dp).wrapContentHeight(),
                verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(R.string.capabilities_1), color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily, lineHeight = 25.sp))
                Text(text = stringResource(R.string.capabilities_1_2), color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
            }
            Spacer(Modifier.height(10.dp))
            Column(Modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(20.dp).wrapContentHeight(),
                verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(R.string.capabilities_2), color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily, lineHeight = 25.sp))
                Text(text = stringResource(R.string.capabilities_2_2), color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
            }
            Spacer(Modifier.height(10.dp))
            Column(Modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(20.dp).wrapContentHeight(),
                verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(R.string.capabilities_3), color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily, lineHeight = 25.sp))
                Text(text = stringResource(R.string.capabilities_3_2), color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
            }
            Spacer(Modifier.height(20.dp))
            Text(text = stringResource(R.string.capabilities_desc), color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
        }
    }
}

/**
 * shared routes once to the summarize screen ("WEB") or the scan screen ("SCAN"), and any other
 * non-empty value only stops the input from taking focus. A non-empty example list replaces the
 * capabilities panel, and a null savedStateHandle turns off all result handling.
 */
@Composable
fun ChatScreen(navigateToBack: () -> Unit, navigateToUpgrade: () -> Unit, shared: String?, example: List<String>?,
               defaultText: String, vm: ChatViewModel = hiltViewModel(), savedStateHandle: SavedStateHandle? = null,
               navigateToChooseMedia: () -> Unit, navigateToScan: () -> Unit, navigateToSummarize: () -> Unit) {
    // An integer that is shown in the non-Pro badge and compared with 0 and 2 below. For non-Pro
    // users a summary request is sent only while it is positive.
    val listState = vm.getlistState.collectAsState()
    val isLoadedPro = vm.proLoad.collectAsState()

    val conversationId = vm.conversationId.collectAsState()
    val messageMap = vm.messages.collectAsState()
    val loading = vm.loading.collectAsState()
    val context = LocalContext.current
    // The fallback keeps the id non-null, because it is passed to every sendMessage call on this
    // screen.
    val androidId =  Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "UnknownDevice"

    val isShareVisible = vm.isShareVisible().collectAsState()

    // remember is seeded from defaultText only once, so later changes to defaultText do not reach
    // the field. Because it is not saveable, typed text does not survive recreation of the
    // activity.
    val inputText = remember { mutableStateOf(defaultText) }
    // A null shared becomes "", which leaves TextInput enabled.
    // Saved with the screen, so a value already handled stays cleared when the screen comes back.
    val sharedText = rememberSaveable { mutableStateOf(shared ?: "") }
    // Runs once each time ChatScreen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        vm.initialize()
    }
    // The sharedText key is the same MutableState object every time, so changing its value does
    // not restart this effect; only a new shared value or new navigation lambdas do. Clearing
    // before navigating means a restart finds "" and matches no branch.
    LaunchedEffect(shared, sharedText, navigateToSummarize, navigateToScan) {
        when (sharedText.value) {
            "WEB" -> {
                sharedText.value = ""
                navigateToSummarize()
            }
            "SCAN" -> {
                sharedText.value = ""; navigateToScan()
            }

        }
    }

    // The messages map is keyed by conversation id. A missing key gives an empty list, which leads
    // to the empty-state body below.
    val messages = messageMap.value[conversationId.value] ?: emptyList()
    // A writable state held by the view model; this screen sets it to true when a non-Pro summary
    // is blocked.
    val isLimitReached = vm.isLimitReached

    // Keeps the last messages visible above the overlay shown at the bottom
    val bottomPadding = animateDpAsState(
        targetValue = when {
            // Branch order decides which value wins. With loading and the limit both true the
            // padding is 90.dp. With neither true and the share prompt visible it is 100.dp. With
            // all three false it is 0.dp.
            loading.value -> 90.dp
            isLimitReached.value -> 190.dp
            !isShareVisible.value -> 0.dp
            else -> 100.dp
        },
        animationSpec = tween(400)
    )

    // Holds the ReviewInfo from the Play review request; it stays null if the request fails.
    val reviewInfo = remember { mutableStateOf<ReviewInfo?>(null) }
    // The effect runs when this branch enters composition. If the value leaves 2 and comes back,
    // the branch re-enters composition and the review flow is requested again.
    if (listState.value == 2) {
        LaunchedEffect(Unit) {
            val manager = ReviewManagerFactory.create(context)
            // requestReview suspends until Play returns a ReviewInfo. On an exception the error is
            // logged and null is stored, so the launch below is skipped.
            reviewInfo.value = try {
                manager.requestReview()
            } catch (e: Exception) {
                Log.e(e.message, "Error while creating the review flow")
                null
            }
            // The cast requires LocalContext to be an Activity.
            reviewInfo.value?.let { manager.launchReviewFlow(context as Activity, it) }
        }
    }

    // Writes the "firstCreditZero" flag once the count reaches 0. The write goes through the
    // concrete PreferenceStoreImpl's SharedPreferences, and apply() commits it in the background.
    if (listState.value == 0 && !vm.isFirstCreditZero()) {
        LaunchedEffect(Unit) {
            (vm.repository.preferenceStore as PreferenceStoreImpl).sharedPreferences.edit()
                .putBoolean("firstCreditZero", true).apply()
        }
    }

    var showUpgradeDialog by remember { mutableStateOf(false) }


    // Every dialog callback hides the dialog; onUpgrade also navigates to the upgrade screen.
    if (showUpgradeDialog) {
         UpgradeDialog(onDismiss = { showUpgradeDialog = false }, onClickWatchAd = { showUpgradeDialog = false }, onUpgrade = { showUpgradeDialog = false
            navigateToUpgrade()
        })
    }

    // The sheets hand their results back while this screen stays composed under them: observing the
    // keys recomposes it when they are set.
    savedStateHandle?.getStateFlow<String?>("ocr", null)?.collectAsState()?.value
    savedStateHandle?.getStateFlow<String?>("link_summarize_content", null)?.collectAsState()?.value
    // The OCR result is consumed once. It is copied into the input and then removed, so later
    // recompositions keep any edits the user makes.
    // An empty result (no text found) keeps the input.
    if (savedStateHandle?.get<String>("ocr") != null) {
        // The non-null assertion holds because the key was checked just above and nothing in
        // between removes it.
        inputText.value = savedStateHandle.get<String>("ocr")!!.ifEmpty { inputText.value }
        // Removing the key makes the observed ocr flow emit null, so the next recomposition skips
        // this block.
        savedStateHandle.remove<String>("ocr")
    }
    // A summary is attempted only when both the link and its content are present in the handle.
    if (savedStateHandle?.get<String>("link_summarize") != null
        && savedStateHandle.get<String>("link_summarize_content") != null) {
        // A Pro user's summary is always sent. A non-Pro user's summary is sent only while the
        // count is above 0. Otherwise the limit is flagged and both keys stay in the handle, so
        // the pending summary is tried again on later recompositions.
        if (!isLoadedPro.value) {
            if (listState.value > 0) {
                // The request joins its three parts with "||", for example
                // "summarizeWebPage||<link>||<content>". It is sent during composition, and the
                // removals that follow stop the next recomposition from sending it again.
                vm.sendMessage("summarizeWebPage||${savedStateHandle.get<String>("link_summarize")}||${savedStateHandle.get<String>("link_summarize_content")}", androidId)
                savedStateHandle.remove<String>("link_summarize")
                savedStateHandle.remove<String>("link_summarize_content")
            } else {
                isLimitReached.value = true
            }
        } else {
            // The same send-and-remove sequence as the non-Pro branch, without the count check.
            vm.sendMessage("summarizeWebPage||${savedStateHandle.get<String>("link_summarize")}||${savedStateHandle.get<String>("link_summarize_content")}", androidId)
            savedStateHandle.remove<String>("link_summarize")
            savedStateHandle.remove<String>("link_summarize_content")
        }
    }


    // The header, a weighted body and the input are stacked top to bottom, so the input always
    // stays at the bottom.
    Column {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The back control gets an empty label, so only the arrow icon carries meaning.
            IconTextRowContent(navigateToBack, R.drawable.arrow_left, "", MaterialTheme.colorScheme.onSurface)
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Spacer(Modifier.weight(1f))
                // Pro users see a text badge. Everyone else sees the app icon next to the current
                // listState number.
                if (isLoadedPro.value)
                    Text(
                        text = stringResource(R.string.pro),
                        modifier = Modifier.background(BadgeBackground, RoundedCornerShape(90.dp)).padding(horizontal = 9.dp),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp)
                    )
                else {
                    Row(Modifier.background(BadgeBackground, RoundedCornerShape(90.dp)).padding(horizontal = 9.dp).clickable { }) {
                        Icon(painter = painterResource(R.drawable.app_icon), "image",
                            Modifier.width(27.dp).height(27.dp).padding(end = 5.dp), tint = MaterialTheme.colorScheme.primary)
                        Text(
                            text = listState.value.toString(),
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp)
                        )
                    }
                }
            }
        }
        // weight(1f) gives the body all the height left between the header and the input. The
        // overlays below are drawn over the list inside this Box.
        Box(Modifier.weight(1f)) {
            // The empty state appears only when there are no messages and the limit is not
            // reached. With no messages and the limit reached, an empty MessagesList is shown and
            // the banner sits over it.
            if (messages.isEmpty() and !isLimitReached.value)
                if (example.isNullOrEmpty())
                    CapabilitiesPanel(Modifier.fillMaxSize().padding(horizontal = 16.dp))
                else
                    ExamplesList(Modifier.fillMaxSize().padding(horizontal = 16.dp), examples = example, inputText = inputText)
            else
                MessagesList(Modifier.padding(horizontal = 16.dp).padding(bottom = bottomPadding.value), messages = messages)

            // The weighted Spacer pushes the overlays to the bottom. They stack in the order stop,
            // share, limit, and more than one can show at the same time.
            Column(Modifier.fillMaxHeight().padding(horizontal = 16.dp)) {
                Spacer(Modifier.weight(1f))
                // The lambda returns the full height as the offset, so each overlay slides in from
                // below and out downward over 400 ms.
                AnimatedVisibility(visible = loading.value,
                    enter = slideInVertically(tween(400)) { it },
                    exit = slideOutVertically(tween(400)) { it }) {
                    StopGenerating(Modifier.fillMaxWidth(), onClick = { vm.stopGenerating() })
                }
                AnimatedVisibility(visible = isShareVisible.value,
                    enter = slideInVertically(tween(400)) { it },
                    exit = slideOutVertically(tween(400)) { it }) {
                    // The opaque background hides the messages that scroll behind the share
                    // prompt.
                    Share4Messages(Modifier.background(MaterialTheme.colorScheme.background, RectangleShape).wrapContentHeight(),
                        onClickShare = { vm.share(context) })
                }
                AnimatedVisibility(visible = isLimitReached.value,
                    enter = slideInVertically(tween(400)) { it },
                    exit = slideOutVertically(tween(400)) { it }) {
                    LimitReachedBanner(Modifier.fillMaxWidth(), onClickWatchAd = {}, onClickUpgrade = { navigateToUpgrade() })
                }
            }
        }

        // The field takes focus on entry only while no shared value is pending.
        TextInput(
            model = vm,
            navigateToUpgrade = { navigateToUpgrade() },
            inputText = inputText,
            inputFocused = { vm.isUnfocused.value = !it },
            conversationId = vm.inputValue.value,
            navigateToChooseMedia = navigateToChooseMedia,
            shouldFocus = textValue(sharedText) == ""
        )

    }
}

/**
 * Reading the state's value here subscribes ChatScreen to sharedText, so focus is re-evaluated
 * when the shared value is cleared.
 */
fun textValue(inputText: MutableState<String>): String {
    return inputText.value
}

/**
 * Tapping an example replaces the whole input text with that example. The input state is shared
 * with TextInput, so the field shows the new text at once.
 */
@Composable
fun ExamplesList(modifier: Modifier = Modifier, examples: List<String>, inputText: MutableState<String>) {
    Box(modifier) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = stringResource(R.string.type_something_like), color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily, lineHeight = 25.sp))
            // The list is centered horizontally inside a vertically centered Column, under the
            // title.
            LazyColumn(Modifier.fillMaxWidth().padding(top = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Items are keyed by position, so duplicate examples are allowed.
                items(examples) { example -> Text(text = example, modifier = Modifier.clickable { inputText.value = example }) }
            }
        }
    }
}

/**
 * With reverseLayout, messages[0] is drawn at the bottom and each later index is drawn above it.
 * The list also starts scrolled to the bottom.
 */
@Composable
fun MessagesList(modifier: Modifier = Modifier, messages: List<ChatMessage>) {
    // The scroll position survives recomposition but is not saved across recreation.
    val state = rememberLazyListState()
    Box(modifier) {
        LazyColumn(
            Modifier.testTag("ConversationTestTag").fillMaxSize(),
            state = state,
            contentPadding = WindowInsets.statusBars.add(WindowInsets(top = 90.dp)).asPaddingValues(),
            reverseLayout = true
        ) {
            // Each entry draws two MessageCards from the same ChatMessage, first with the true
            // flag and then without it. The Column keeps that order even though the list itself is
            // reversed.
            items(messages.count()) { item -> Column { MessageCard(messages[item], true); MessageCard(messages[item]) } }
        }
    }
}
/**
 * A full-width button whose label is built from three hard-coded segments, with the "+10" part in
 * bold primary color. A tap calls onClickShare, which ChatScreen wires to vm.share(context).
 */
@Composable
fun Share4Messages(modifier: Modifier, onClickShare: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column {
            Row(Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.padding(vertical = 15.dp).appClickable(onClickShare)
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
                    .border(2.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(16.dp))
                    .padding(horizontal = 20.dp, vertical = 15.dp).weight(1f),
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Icon(painter = painterResource(id = R.drawable.share), stringResource(R.string.app_name),
                        modifier = Modifier.size(30.dp, 30.dp), tint = IconTint)
                    Spacer(Modifier.width(10.dp))
                    Text(text = "Share for ", color = MaterialTheme.colorScheme.onBackground,
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
                    Text(text = "+10", color = MaterialTheme.colorScheme.primary,
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily, lineHeight = 25.sp))
                    Text(text = " messages", color = MaterialTheme.colorScheme.onBackground,
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
                }
            }
        }
    }
}
/**
 * Unlike the other two overlay buttons this one has no weight, so it wraps its content and is
 * centered in the full-width Box.
 */
@Composable
fun StopGenerating(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(modifier = Modifier.padding(vertical = 15.dp).appClickable(onClick)
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
            .border(2.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(16.dp))
            .padding(horizontal = 20.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(id = R.drawable.square), stringResource(R.string.app_name),
                modifier = Modifier.size(30.dp, 30.dp), tint = IconTint)
            Spacer(Modifier.width(10.dp))
            Text(text = stringResource(R.string.stop_generating), color = MaterialTheme.colorScheme.onBackground,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily, lineHeight = 25.sp))
        }
    }
}
