/*
 * Draws a fixed Basic versus Pro comparison table. UpgradeScreen supplies the bordered card, the
 * header row and the dividers, and calls PlanFeatureRow once for each index from 0 to 3. Each row
 * derives its label and both plan cells from that index alone. Neither composable takes state or
 * callbacks, so the table changes only with the theme and the string resources.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import theme.appFontFamily
import com.zentaro.conversai.R

/**
 * Both when blocks switch on the same index, which gives this trace: 0 shows 3 under Basic and
 * Unlimited under Pro; 1 shows an accent check in both columns; 2 and 3 show a gray lock under
 * Basic and an accent check under Pro.
 */
@Composable
fun PlanFeatureRow(index: Int) {
    // Indexes 0 to 3 map to feature labels. Any other index renders a row with an empty label but
    // still shows the lock and icon cells.
    val feature = when (index) {
        // These labels are literal English strings, unlike the Pro header, which comes from string
        // resources.
        0 -> "Messages per day"
        1 -> "Assistant AI"
        2 -> "Professional AI"
        3 -> "Powered by GPT-4o"
        else -> ""
    }

    // Every cell has weight 1f, so the label, Basic and Pro cells each take a third of the row.
    // The equal split and the same 16dp padding line these cells up with the header row.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        // The label sets no maxLines, so a long label wraps inside its third of the row and makes
        // the whole row taller.
        Text(
            text = feature,
            modifier = Modifier.weight(1f),
        )

        // Basic column: index 0 shows the count 3, index 1 an accent-tinted icon, and every higher
        // index a lock.
        when (index) {
            0 -> {
                Text(
                    text = "3",
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f),
                )
            }
            1 -> {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = ColorPalette.accent,
                    modifier = Modifier.weight(1f),
                )
            }
            else -> {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    tint = Color.Gray,
                    modifier = Modifier.weight(1f),
                )
            }
        }

        // Pro column: index 0 shows Unlimited. Every other index gets the same accent-tinted icon
        // used for Basic at index 1.
        when (index) {
            0 -> {
                Text(
                    text = "Unlimited",
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f),
                )
            }
            else -> {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = ColorPalette.accent,
                    modifier = Modifier.weight(1f),
                )
            }
        }

    }
}
@Composable
fun UpgradeScreen() {
    // The 20dp top padding comes before fillMaxWidth, so it adds space above the card without
    // narrowing it.
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
    ) {
        // Padding comes before background and border, so the 16dp is an outer margin and the 2dp
        // accent border, with its 20dp corners, wraps only the table. The transparent background
        // adds no fill.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Transparent, RoundedCornerShape(20.dp))
                .border(2.dp, ColorPalette.accent, RoundedCornerShape(20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Three weighted cells (blank, Basic, Pro) keep the header columns aligned with each
            // PlanFeatureRow.
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Empty header cell above the feature names
                Text(
                    text = "",
                    modifier = Modifier.weight(1f),
                )

                // Inside each header cell the label starts 10dp from the cell's start edge,
                // because a Column places its children at the start by default, whereas the
                // feature cells centre their text.
                Column(modifier = Modifier.weight(1f)
                    .padding(horizontal = 10.dp)
                    .padding(vertical = 1.dp)) {
                    // The Basic label sets no font family, so it uses the default from the current
                    // text style, unlike the Pro badge, which sets appFontFamily.
                    Text(text = "Basic",
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp
                    )
                }
                // The 90dp corner radius is larger than half the label's height, so the badge ends
                // come out fully round.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp)
                    .padding(vertical = 1.dp)
                ) {Text(text = stringResource(R.string.pro),
                    modifier = Modifier
                        .background(
                            ColorPalette.badgeBackground,
                            shape = RoundedCornerShape(90.dp)
                        )
                        .padding(horizontal = 9.dp),
                    color = MaterialTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    style =TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        lineHeight = 25.sp,
                    )
                )}
            }
            // Dividers sit only between rows. None follows the last feature row.
            Divider()

            // The indexes passed here must stay within 0 to 3. Outside that range the row has an
            // empty label.
            PlanFeatureRow(index = 0)
            Divider()

            PlanFeatureRow(index = 1)
            Divider()

            PlanFeatureRow(index = 2)
            Divider()

            PlanFeatureRow(index = 3)
        }
    }
}
