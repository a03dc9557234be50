/*
 * Builds one lazy list item that lists three selling points, followed by a 40dp gap. Each point is
 * a row with a check icon on an accent-colored circle, beside a bold title and a muted subtitle.
 * The three rows repeat the same icon, padding and text styles by hand, so a change to one row's
 * look must be copied to the other two to keep them matching. Only the third title is read from a
 * string resource; the other texts are literal strings.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.AppFontFamily
import com.zentaro.conversai.R

internal object UnlimitedFeaturesItem {
    @Composable
    fun LazyItemScope.Content() {
        // The Column centers the narrower rows horizontally. The rows start-align their own
        // content, so the three icons line up in one vertical line.
        Column(
            Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is one local alias for the accent color behind all three icons, so one edit
            // here recolors every circle.
            val selectedColor = AccentColor
            // fillMaxWidth(0.75f) takes three quarters of the available width, for example 300dp
            // of a 400dp-wide item. The 20dp bottom padding spaces this row from the next one.
            Row(
                Modifier.fillMaxWidth(0.75f).padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modifier order matters here. Size fixes the icon at 30dp, then background paints
                // the circle over that full 30dp, then padding(5dp) shrinks the drawn glyph to
                // 20dp (30 minus 2×5). The 90dp corner radius is larger than half of 30dp, so the
                // shape scales it down to a full circle. A null contentDescription leaves the icon
                // without an accessibility label, so the title text carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.done),
                    tint = MaterialTheme.colorScheme
                        .onPrimary,
                    modifier = Modifier.size(30.dp).background(
                        color = selectedColor,
                        shape = RoundedCornerShape(90.dp)
                    )
                        .padding(5.dp),

                    contentDescription = null

                )
                // Title and subtitle stack with no fixed width. Each is inset 10dp from the icon
                // by its own start padding.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The 3dp bottom padding is the only space between title and subtitle. Only
                    // the titles set lineHeight, so subtitles use the style's default line height.
                    Text(
                        text = "Unlimited Messages",
                        modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp,
                        ),
                        textAlign = TextAlign.Start
                    )
                    // The onSurfaceVariant color and 16sp Normal weight mark the subtitle as
                    // secondary to the onBackground title above it.
                    Text(
                        text = "Get more questions answered. Anytime. Anywhere",
                        modifier = Modifier.padding(
                            start = 10.dp,
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily,
                        ),
                        textAlign = TextAlign.Start
                    )
                }
            }
            // This second row has the same width fraction and 20dp bottom spacing as the first, so
            // the rows stay evenly spaced.
            Row(
                Modifier.fillMaxWidth(0.75f).padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // This is the same circle icon as in the first row, with the same size, background
                // and padding order.
                Icon(
                    painter = painterResource(R.drawable.done),
                    tint = MaterialTheme.colorScheme
                        .onPrimary,
                    modifier = Modifier.size(30.dp).background(
                        color = selectedColor,
                        shape = RoundedCornerShape(90.dp)
                    )
                        .padding(5.dp),

                    contentDescription = null
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Unlock All Features",
                        modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp,
                        ),
                        textAlign = TextAlign.Start
                    )
                    // This longer subtitle wraps within the row's remaining width, because the row
                    // is capped at 75% and the icon uses 30dp of it.
                    Text(
                        text = "Unlimited conversation with all professional AI models",
                        modifier = Modifier.padding(start = 10.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily
                        ),
                        textAlign = TextAlign.Start
                    )
                }
            }
            // The last row also keeps its 20dp bottom padding, which adds to the 40dp Spacer
            // below, so the gap after the final row is 60dp in total.
            Row(
                Modifier.fillMaxWidth(0.75f).padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.done),
                    tint = MaterialTheme.colorScheme
                        .onPrimary,
                    modifier = Modifier.size(30.dp).background(
                        color = selectedColor,
                        shape = RoundedCornerShape(90.dp)
                    )
                        .padding(5.dp),
                    contentDescription = null
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This title comes from a string resource, so it follows the app's resource
                    // configuration, such as locale, unlike the literal strings in the other rows.
                    Text(
                        text = stringResource(R.string.powered_by_chat_gpt),
                        modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp,
                        ),
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = "Faster and smarter answers by the most cutting edge LLM",
                        modifier = Modifier.padding(start = 10.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily
                        ),
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
        Spacer(Modifier.height(40.dp))
    }
}
