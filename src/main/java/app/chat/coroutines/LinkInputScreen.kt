/*
 * Bottom panel that takes a web link: a heading, a text field and an accent-coloured add card.
 * Pressing the card checks the typed text against Android's web URL pattern. A match starts a
 * background read of the page and then calls onSubmit on the main thread with the text as typed
 * and the page body. A miss sets a flag, and the recomposition that follows shows an error toast.
 * Focus only changes colours and the border. Both callbacks have no-op defaults, so the screen can
 * be shown without wiring them.
 */
package app.chat.coroutines

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zentaro.conversai.R
import app.ui.modifier.clickableItem as customClickable
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.Accent
import theme.AccentVariant
import app.theme.AppFontFamily
import toast.AppToast

/**
 * Lets the user enter a link and calls onSubmit only when the text is a valid web URL.
 */
@Composable
fun LinkInputScreen(
    onBack: () -> Unit = {},
    onSubmit: (url: String, title: String) -> Unit = { _, _ -> }
) {
    // Holds the raw field text exactly as typed, which is what gets validated and submitted.
    var url by remember { mutableStateOf("") }
    // Drives the field's border colour and one of the colours passed to the text field, so focus
    // changes are visible.
    var isFocused by remember { mutableStateOf(false) }
    // Needed outside composable calls, both for the toast and for its string.
    val context = LocalContext.current

    // Set by a failed submit and cleared during the very next composition, so it never stays true
    // across two compositions.
    var submitInvalid by remember { mutableStateOf(false) }

    // The toast is raised here, during composition, rather than in the click handler. The flag is
    // cleared straight away so that later recompositions do not show it again. Each failed submit
    // shows it once.
    if (submitInvalid) {
        AppToast.make(
            context,
            context.resources.getString(R.string.invalid_url),
            3,
            true
        ).show()
        submitInvalid = false
    }
    // Order of modifiers matters here. The background is drawn first and the border on top of it.
    // The padding and then the navigation-bar and keyboard insets apply inside both, so the
    // content moves up with the keyboard while the panel colour stays behind it.
    Column(
        modifier = Modifier
                    .background(MaterialTheme.colors.primaryVariant)
                    .border(1.dp, MaterialTheme.colors.background, RoundedCornerShape(35))
                    .padding(16.dp)
                    .navigationBarsPadding()
                    .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Small rounded bar at the top of the panel
        Box(
            Modifier
                .width(50.dp)
                .height(3.dp)
                .background(MaterialTheme.colors.background, RoundedCornerShape(90.dp))
        )
        Text(
            text = stringResource(R.string.enter_or_paste_link),
            modifier = Modifier.padding(vertical = 20.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                lineHeight = 25.sp
            )
        )
        Divider(
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp
        )
        // Each keystroke replaces url, so validation and the fetch always see the full current
        // text.
        TextField(
            value = url,
            onValueChange = { url = it },
            modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .border(1.dp, if (isFocused) Accent else Color.Transparent, RoundedCornerShape(16.dp))
                    .onFocusChanged { focusState -> isFocused = focusState.isFocused },
            textStyle = TextStyle(
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily
            ),
            placeholder = ScanComposables.httpsLabel,
            shape = RoundedCornerShape(16.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onBackground,
                backgroundColor = if (isFocused) AccentVariant else MaterialTheme.colors.onSecondary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // The only child uses weight(1f), so the add card takes the whole width of the row.
        Row(
            modifier = Modifier.padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The card acts as the submit button: both the check and the fetch start from its
            // click.
            Card(
                Modifier
                    .weight(1f)
                    .height(60.dp)
                    .customClickable {
                        // matches() needs the whole text to be a web URL. Nothing is trimmed
                        // first, so empty text or text with surrounding spaces fails and ends
                        // up at the toast.
                        if (Patterns.WEB_URL.matcher(url).matches()) {
                            // Reads the page off the UI thread and hands the link and its text on
                            // on the main thread; a page that cannot be read gives empty text.
                            CoroutineScope(Dispatchers.IO).launch {
                                // Any exception thrown while building the URL, connecting or
                                // reading is caught here, so the coroutine never fails. The body
                                // is read whole into one string, decoded as UTF-8.
                                val content = runCatching {
                                    URL(if (url.contains("://")) url else "https://$url").openConnection()
                                        .apply { connectTimeout = 10_000; readTimeout = 10_000 }
                                        .getInputStream().bufferedReader().use { it.readText() }
                                }.getOrDefault("")
                                // url is a state read, so both here and in the fetch it gives the
                                // field's value at that moment, not a value copied when the card
                                // was pressed.
                                withContext(Dispatchers.Main) { onSubmit(url, content) }
                            }
                        } else {
                            // Setting the flag triggers the recomposition that shows the
                            // invalid-link toast above.
                            submitInvalid = true
                        }
                    },
                RoundedCornerShape(90.dp),
                Accent,
                elevation = 5.dp
            ) { ScanComposables.addButton() }
        }
    }
}
