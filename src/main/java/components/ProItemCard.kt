/*
 * Draws one agent as a clickable row: a square icon tile in the agent's colour, the title above
 * the description, and a PRO badge at the end of the row. The badge appears only while enabled is
 * true, so the row looks the same either way apart from that badge. All colours except the tile
 * and the badge come from the current MaterialTheme, so the card follows the app's theme.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.clickableItem
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette
import com.zentaro.conversai.R

/**
 * Full-width card of one agent: icon on its colour, title and description. While enabled is true
 * (a Pro agent for a user without Pro) it carries the PRO badge.
 */
@Composable
fun ProItemCard(
    icon: Int,
    color: Color,
    title: String,
    description: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // Modifier order sets the layers. The first 5 dp padding is a margin outside the click area.
    // Background and border share the 16 dp corner radius, so they outline the same shape. The
    // last 16 dp padding keeps the content inside that outline.
    Row(
        modifier = Modifier
            .padding(5.dp)
            .fillMaxWidth()
            .clickableItem(onClick)
            .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(16.dp))
            .border(width = 2.dp, color = MaterialTheme.colors.background, shape = RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tile is 60 dp with 10 dp of padding inside its coloured background, so the icon
        // draws within 40 dp. The title doubles as its content description.
        Image(
            painter = painterResource(icon),
            contentDescription = title,
            modifier = Modifier
                .size(60.dp)
                .background(color = color, shape = RoundedCornerShape(16.dp))
                .padding(10.dp)
        )

        Spacer(modifier = Modifier.width(15.dp))

        // weight(1f) gives the column all the width left after the 60 dp tile, the 15 dp gap and
        // the badge. Long titles and descriptions therefore wrap instead of pushing the badge out
        // of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.main,
                    lineHeight = 25.sp
                )
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = description,
                color = MaterialTheme.colors.error,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = AppFonts.main,
                    lineHeight = 20.sp
                )
            )
        }

        if (enabled) {
            // A 90 dp corner radius is larger than half the badge's height, and Compose clamps it
            // to that half, which gives pill-shaped ends. The text colour is fixed black and is
            // not taken from the theme.
            Text(
                text = stringResource(R.string.pro),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .background(color = ColorPalette.badgeBackground, shape = RoundedCornerShape(90.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = Color.Black,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.main
                )
            )
        }
    }
}
