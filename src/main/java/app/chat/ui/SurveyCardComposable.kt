/*
 * Draws a feedback card that can be dismissed. Tapping the card opens a survey page, and a close
 * icon is drawn over the card. Whether the card shows depends on a Boolean state owned by the
 * caller. Closing the card sets that state and also writes a flag into shared preferences. Nothing
 * here reads that flag back, so the starting value of the state alone decides whether the card
 * appears.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.repository.PreferenceStoreImpl
import app.ui.theme.AppTypography
import app.ui.modifier.clickableArea
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.settings.SettingsViewModel

/**
 * Because dismissedState is a MutableState shared with the caller, both sides see the same value.
 * Any write to it recomposes the code that reads it.
 */
class SurveyCardComposable(
    private val dismissedState: MutableState<Boolean>,
    private val uriHandler: UriHandler,
    private val viewModel: SettingsViewModel
) {
    @Composable
    operator fun invoke() {

        // When the state is true, this call emits nothing, so the card takes up no space in the
        // layout.
        if (!dismissedState.value) { // Only show when not dismissed
            // Box stacks its children, so the Row declared later is drawn on top of the Column,
            // starting at its top-left corner.
            Box(modifier = Modifier) {
                // Modifier order matters here. The outer 16 dp margin comes before clickable, so
                // taps in the margin do nothing. The background and border are then drawn inside
                // the tappable area. The final 20 dp by 15 dp padding keeps the text inside the
                // border.
                Column(modifier = Modifier
                    .padding(start = 16.dp, top = 15.dp, end = 16.dp)
                    .clickable {
                        // Every tap on the column opens the link through the platform handler.
                        // Tapping does not dismiss the card.
                        uriHandler.openUri("https://survey.example/feedback")
                    }
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                    .border(2.dp, MaterialTheme.colors.onPrimary, RoundedCornerShape(16.dp))
                    .padding(horizontal = 20.dp, vertical = 15.dp)
                )
                {
                    // The title and body use the same color, font family, center alignment and 25
                    // sp line height. Only the size and weight differ, 20 sp bold against 16 sp
                    // normal.
                    Text(
                        text = "We Value Your Feedback!",
                        color = MaterialTheme.colors.error,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 25.sp
                        )
                    )
                    // Adds a fixed 15 dp gap between the title and the body text.
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(
                        text = "Help us improve Sheets AI by taking this quick survey. Share your thoughts and vote on the features you’d like to see next.",
                        color = MaterialTheme.colors.error,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppTypography.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 25.sp
                        )
                    )
                }
                // The Row has a single child, so SpaceBetween places the icon at the start. The
                // icon therefore sits 16 dp in from the card's top-left corner.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Close button
                    Icon(
                        painter = painterResource(R.drawable.close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .padding(5.dp)
                            .clickableArea {
                                // The state is set first, so the card is removed on the next
                                // composition. After that the flag is saved with apply, which does
                                // not wait for the disk write. The cast requires the store to be a
                                // PreferenceStoreImpl, and any other type throws at this point.
                                dismissedState.value = true
                                (viewModel.repository.preferenceStore as PreferenceStoreImpl).sharedPreferences.edit()
                                    .putBoolean("surveyOneDismissed", true).apply()
                            },
                        tint = MaterialTheme.colors.onBackground
                    )
                }
            }
        }
    }
}
