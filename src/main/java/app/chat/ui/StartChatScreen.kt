/*
 * Builds the start screen: a header, a scrolling list of survey items, the example assistants and
 * an example panel, and a read-only ask bar at the bottom. One start-up effect loads the
 * view-model state, applies the stored language to the default locale and to the resources, and
 * queries purchases. It then calls the view models' load and check methods and, after a pause,
 * decides between the upgrade screen, the offline screen and the update dialog. Those outcomes
 * live in two local flags. Every way into a chat from this screen calls navigateToChat with empty
 * arguments, except the example rows and the panel, which get navigateToChat to use themselves.
 */
package app.chat.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.model.ExampleGroup
import app.chat.model.ExampleItem
import app.chat.IconTextRowContent
import app.chat.NetworkErrorScreen
import app.chat.UpdateDialog
import app.paywall.PurchaseHelper
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette
import app.util.ConnectivityCheck
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.settings.SettingsViewModel
import com.zentaro.conversai.ui.startchat.StartChatViewModel
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Entry screen. Taps on examples, the input bar and the send button all go through navigateToChat.
 * The upgrade screen opens from the one-time start-up check below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartChatScreen(
    navigateToChat: (String, String, List<String>?, String) -> Unit,
    navigateToUpgrade: () -> Unit,
    model: StartChatViewModel = hiltViewModel(),
    model1: SettingsViewModel = hiltViewModel(),
    purchaseHelper: PurchaseHelper
) {
    // Used by the locale update, by both connectivity checks and by the store intents.
    val context = LocalContext.current

    // Only the start-up effect sets it, and only to true.
    var showUpdate by remember { mutableStateOf(false) }
    // Set to true by the start-up effect when the device is offline, and cleared by the retry
    // button.
    var showNetworkError by remember { mutableStateOf(false) }
    // Read once on first composition and kept by remember. Later changes come only through this
    // MutableState, which SurveyCardComposable receives.
    val surveyDismissed = remember { mutableStateOf(model1.isSurveyOneDismissed()) }

    // Rebuilt on every recomposition because stringResource must run in composable scope, not
    // inside remember. Every entry uses isQuestion = false and a 160-token cap.
    val exampleItems = listOf(
        ExampleItem(
            icon = R.drawable.excel,
            color = ColorPalette.excelColor,
            name = stringResource(R.string.excel_formulas),
            description = stringResource(R.string.excel_formulas_description),
            model = "You are an expert with excel formula. Given the prompt answer only with the formula",
            examples = listOf(
                stringResource(R.string.excel_example1),
                stringResource(R.string.excel_example2)
            ),
            isQuestion = false,
            maxTokens = 160
        ),
        ExampleItem(
            icon = R.drawable.sheets,
            color = ColorPalette.sheetsColor,
            name = stringResource(R.string.sheets_formulas),
            description = stringResource(R.string.sheets_formulas_description),
            model = "You are an expert with google sheets formula. Given the prompt answer only with the formula",
            examples = listOf(
                stringResource(R.string.sheets_example1),
                stringResource(R.string.sheets_example2)
            ),
            isQuestion = false,
            maxTokens = 160
        ),
        ExampleItem(
            icon = R.drawable.excel,
            color = ColorPalette.excelColor,
            name = "Explain Excel Formula",
            description = stringResource(R.string.excel_formulas_description),
            model = "You are an expert with excel formula. Given the formula explain what it does",
            examples = listOf(
                stringResource(R.string.excel_expain_example1),
                stringResource(R.string.excel_expain_example2),
            ),
            isQuestion = false,
            maxTokens = 160
        ),
        ExampleItem(
            icon = R.drawable.sheets,
            color = ColorPalette.sheetsColor,
            name = "Explain Sheets Formula",
            description = stringResource(R.string.sheets_formulas_description),
            model = "You are an expert with google sheets formula. Given the formula explain what it does",
            examples = listOf(
                stringResource(R.string.sheets_explain_example1),
                stringResource(R.string.sheets_explain_example2),
            ),
            isQuestion = false,
            maxTokens = 160
        ),
        ExampleItem(
            icon = R.drawable.search,
            color = ColorPalette.askColor,
            name = stringResource(R.string.ask_question),
            description = stringResource(R.string.ask_questions_description),
            model = "You are an AI model that created by ConversAI. if someone asked this, answer it.",
            examples = listOf(
                stringResource(R.string.basic_example1),
                stringResource(R.string.basic_example2),
                stringResource(R.string.basic_example3),
            ),
            isQuestion = false,
            maxTokens = 160
        )
    )

    // A single section holding all example items, so items(survey.size) draws exactly one
    // ExampleItemsRenderer row.
    val survey = listOf(
        ExampleGroup(
            stringResource(R.string.formulas),
            exampleItems
        )
    )

    // Keyed on Unit, so this runs once while the screen stays in composition. Recompositions and
    // the retry button do not restart it.
    LaunchedEffect(Unit) {
        // Must run first so currentLanguageCode holds the stored code before the locale is built
        // from it.
        model.loadInitialState()
        // The stored code becomes a Locale with only a language part; for example, the code fr
        // gives the locale fr with no country.
        val locale = Locale(model.currentLanguageCode.value)
        // Changes the default locale for the whole process, which also affects later formatting
        // done without an explicit locale.
        Locale.setDefault(locale)
        // A fresh Configuration, built from scratch rather than from the current one; only its
        // locale is set before it is applied.
        val config = Configuration()
        // setLocale sets both the configuration's locale and its layout direction from this one
        // locale.
        config.setLocale(locale)
        // Only resource lookups made after this see the new locale. The call itself does not
        // recompose the strings already shown.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)

        // The callback only ever lowers the pro flag. A purchased result leaves the current state
        // as loaded.
        purchaseHelper.queryPurchases(ProStatusCallback(model))
        // The update result loaded here decides both the upgrade redirect and the update dialog
        // below.
        model.loadUpdateCheck()
        model.loadFlags()
        model.loadSurvey()
        model1.loadSurveyState()
        model1.loadLanguage()
        model1.checkPro()
        // The checks below read state after a fixed 500 ms pause. Any load still running at that
        // point is seen with its earlier value.
        delay(500)

        // Redirects to upgrade only when all four hold: not pro, an error flag is set, the device
        // is online, and no update is pending. dismissFirstTime is called before leaving.
        if(!model.isProVersion.value && model.isError.value && isNetworkAvailable(context) && !model.isUpdateAvailable.value){
            model.dismissFirstTime()
            // Runs inside the effect's coroutine after the 500 ms pause, so the start screen has
            // already been drawn before the upgrade screen opens.
            navigateToUpgrade()
        }
        // Connectivity is queried again here, so this result can differ from the one used just
        // above.
        if(!isNetworkAvailable(context)){
            // Only the flag is set here; the offline screen appears in the next composition.
            showNetworkError = true
        }
        // Independent of the network check, so the update dialog and the network error screen can
        // both be shown.
        if(model.isUpdateAvailable.value){
            // Shows the dialog in the next composition; the list and the bar below are still
            // composed under it.
            showUpdate = true
        }
    }

    // Retry only hides this screen. The start-up checks are not run again.
    if(showNetworkError){
        // Emitted alongside the main column rather than in place of it, so the column is still
        // composed while this shows.
        NetworkErrorScreen(
            onRetry = {
                showNetworkError = false
            }
        )
    }

    // The store links are built from this app's own package name, so they always point to this
    // app's listing.
    if (showUpdate) {
        // Dismissing the dialog sends the user to the store listing.
        UpdateDialog(
            onDismiss = {
                try {
                    // Tries the store app's market scheme first.
                    context.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse("market://details?id=${context.packageName}"))
                    )
                } catch (e: ActivityNotFoundException) {
                    // Reached only when no activity handles the market link. It falls back to the
                    // web page for the same package.
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                        )
                    )
                }
            }
        )
    }

    // Handed to SurveyCardComposable together with the dismissal state.
    val uriHandler = LocalUriHandler.current

    // The header and the bar keep their natural heights, and the weighted Box gets only what they
    // leave.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header row ignores taps.
        IconTextRowContent(
            onClickAction = NoOpAction,
            imageRes = R.drawable.app_icon,
            text = stringResource(R.string.app_name),
            tint = ColorPalette.appNameColor
        )

        // weight(1f) gives the list all height left over, which keeps the input bar pinned at the
        // bottom.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Arrangement.Center keeps short content vertically centred in the available space.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    // Constructs SurveyItemComposable with the settings view model and the upgrade
                    // callback, then calls it at once with (); it is rebuilt every time this item
                    // composes.
                    SurveyItemComposable(model1, navigateToUpgrade)()
                }

                item {
                    // Passing the remembered state object, not its value, lets the card's updates
                    // outlast recompositions of this item.
                    SurveyCardComposable(surveyDismissed, uriHandler, model1)()
                }

                // A new renderer is built for each row; it is given the whole group list, and
                // Render picks the row's group by index.
                items(survey.size) { index ->
                    with(ExampleItemsRenderer(
                        items = survey,
                        onItemClick = navigateToChat
                    )) { Render(index) }
                }

                item {
                    // The last list item; ExamplePanelItem is given navigateToChat for its own
                    // example taps.
                    with(ExamplePanelItem(
                        onExampleClick = navigateToChat
                    )) { Content() }
                }
            }
        }

        // The input bar is read-only; touching it opens a new empty chat
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 8.dp, bottom = 8.dp)
                .clickable { navigateToChat("", "", null, "") }
        ) {
            Column {
                // The field's weight takes the width that the 50 dp send button leaves in the row.
                Row(
                    modifier = Modifier.padding(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Disabled, so it never takes input and taps reach the parent's clickable. The
                    // value stays empty and edits are dropped.
                    TextField(
                        value = "",
                        onValueChange = NoOpStringAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 50.dp)
                            .heightIn(max = 120.dp)
                            .padding(end = 18.dp)
                            .weight(1f)
                            .border(1.dp, Color.Transparent, RoundedCornerShape(8.dp))
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    // Uses the same empty arguments as the box and send button, so
                                    // every route opens the same chat.
                                    navigateToChat("", "", null, "")
                                }
                            },
                        enabled = false,
                        textStyle = TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily
                        ),
                        placeholder = {
                            Text(stringResource(R.string.ask_question))
                        },
                        shape = RoundedCornerShape(8.dp),
                        colors = TextFieldDefaults.colors(
                            disabledTextColor = MaterialTheme.colorScheme.onSurface,
                            disabledContainerColor = MaterialTheme.colorScheme.surface,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )

                    // The corner value 90 is a percentage of the size, so the 50 dp button is
                    // drawn round.
                    IconButton(
                        onClick = { navigateToChat("", "", null, "") },
                        modifier = Modifier
                            .size(50.dp)
                            .background(ColorPalette.appNameColor, RoundedCornerShape(90))
                    ) {
                        // With contentDescription null, accessibility services announce no label
                        // for this button.
                        Icon(imageVector = Icons.Default.Send, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Checked at the moment of the call. The result is not cached between calls.
 */
private fun isNetworkAvailable(context: Context): Boolean {
    return ConnectivityCheck.isOnline(context)
}
