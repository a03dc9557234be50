/*
 * Lists three languages and puts a check mark on the row whose code equals the view model's
 * currentLanguageState. loadLanguage is launched when the screen opens. A tap sets that state,
 * launches applyLanguage, switches the process default locale and this context's resource
 * configuration, then leaves the screen.
 */
package app.language

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.chat.IconTextRowContent
import app.ui.modifier.clickableItem
import theme.appFontFamily
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.language.LanguageViewModel
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Takes the view model from Hilt by default, though a caller can pass its own instance;
 * navigateToBack is called after every selection.
 */
@Composable
fun LanguageScreen(
    navigateToBack: () -> Unit,
    model: LanguageViewModel = hiltViewModel(),
) {

    // Captured from composition so that the tap handler can update this context's resources.
    val context = LocalContext.current

    // Key true runs this once when the screen enters composition, not on each recomposition.
    LaunchedEffect(key1 = true) {
        // viewModelScope is cancelled only when the view model is cleared, not when this effect
        // leaves composition.
        model.viewModelScope.launch {
            model.loadLanguage()
        }
    }

    // Top arrangement and Start alignment stack the header above the list at the left edge.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each name is written in its own language and paired with the code passed to Locale and
        // applyLanguage.
        val languages = listOf(
            "English" to "en",
            "Türkçe" to "tr",
            "Español" to "es",
        )

        // The back arrow only navigates; it leaves the language unchanged.
        IconTextRowContent(
            onClickAction = navigateToBack,
            imageRes = R.drawable.arrow_left,
            text = stringResource(R.string.language),
            tint = MaterialTheme.colors.onBackground
        )

        // The 16dp side padding insets both the rows and their dividers from the screen edges.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .padding(horizontal = 16.dp)
        ) {
            // Items are looked up by index, so the order of languages is the display order.
            items(
                count = languages.size
            ) { index ->
                val (language, code) = languages[index]
                // 60dp height minus 15dp padding top and bottom leaves 30dp for the text, above
                // its 25sp line height at default font scale.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(vertical = 15.dp)
                        .clickableItem {
                            // Set before the launched apply runs, so the check mark comparison
                            // below sees the new code.
                            model.currentLanguageState.value = code

                            // Not awaited. The coroutine may still be running when navigateToBack
                            // is called.
                            model.viewModelScope.launch {
                                // Gets both the code and the display name of the tapped row.
                                model.applyLanguage(languageCode = code, language = language)
                            }

                            // Apply the selected locale to the app's resources.
                            val locale = Locale(code)
                            // Changes the default locale for the whole process, not only this
                            // screen.
                            Locale.setDefault(locale)
                            // A blank Configuration carries only the locale set below.
                            val config = Configuration()
                            // setLocale also sets the layout direction from the locale; all three
                            // languages listed here are left to right.
                            config.setLocale(locale)
                            // Changes this context's resources in place, so later resource lookups
                            // through it use the new locale.
                            @Suppress("DEPRECATION")
                            context.resources.updateConfiguration(
                                config,
                                context.resources.displayMetrics
                            )

                            // Navigates back right away, without waiting for applyLanguage to
                            // finish.
                            navigateToBack.invoke()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the name the width left after the check mark, which keeps
                    // the mark at the row's end.
                    Text(
                        text = language, modifier = Modifier.weight(1f),
                        color = MaterialTheme.colors.onBackground,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = appFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                    // The check mark shows only on the row whose code matches the current state.
                    if (model.currentLanguageState.value == code) {
                        // A state code outside en, tr and es, for example de, matches no row, so
                        // no row shows a mark.
                        Icon(
                            painter = painterResource(R.drawable.done),
                            contentDescription = null,
                            modifier = Modifier.size(27.dp),
                            tint = MaterialTheme.colors.onPrimary
                        )
                    }
                }
                // A divider follows every row, the last one included.
                Divider(
                    color = MaterialTheme.colors.onSecondary,
                    thickness = 1.dp
                )
            }
        }
    }
}
