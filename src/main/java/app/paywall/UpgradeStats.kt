/*
 * Draws a fixed rating badge. A laurel image, tinted with the theme's onBackground color, fills
 * 55% of the width. A column holding the score, a star and the words "Average" and "Rating" is
 * centered on top of it in the same Box. The score and all the text are written in code rather
 * than read from state, so the composable takes no parameters.
 */
package app.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zentaro.conversai.R
import theme.appFontFamily

@Composable
fun UpgradeStats() {
    // Box stacks its children, so the column drawn after the image overlays it, and
    // contentAlignment centers both in the full-width box.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp), contentAlignment = Alignment.Center
    ) {
        // FillWidth scales the laurel to 55% of the width while keeping its aspect ratio, so its
        // height, and the room left around the centered text, follow from the screen width.
        Image(
            painterResource(R.drawable.laurel), contentDescription = "100,000 happy users",
            modifier = Modifier.fillMaxWidth(0.55f),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "4.8",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
                )
                // The star is decorative, so its description is null, and its fixed tint color
                // does not follow the theme as the other elements do.
                Image(
                    painterResource(R.drawable.star_rating),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .size(20.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFFFC107))
                )
            }
            Text(
                "Average",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily)
            )
            // Bottom padding on the last line makes the centered column taller, so its visible
            // text sits slightly higher inside the laurel.
            Text(
                "Rating",
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily)
            )
        }
    }
}
