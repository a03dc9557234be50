/*
 * Draws a full-width header bar with a bold title centered across the whole width, an icon button
 * at the start and optional caller-supplied content at the end. A Box stacks the title and the Row
 * on top of each other, so the title stays centered on the full width and is not shifted by the
 * icon or the trailing content.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFonts

/**
 * The icon is both tinted and clickable, and imageRes is passed to painterResource, so it must
 * name a drawable resource.
 */
@Composable
fun IconTextRowContent(
    onClickAction: () -> Unit,
    imageRes: Int,
    text: String,
    tint: Color,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // Box children overlap: the Text is laid out first and the Row is drawn over it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The 16 dp side padding matches the Row's horizontal padding, so the centered title and
        // the icon share the same outer margins.
        Text(
            text = text,
            color = MaterialTheme.colors.onBackground,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        )

        // Because it is drawn after the title, the Row sits on top, and taps on the icon reach the
        // IconButton.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button is sized to exactly 27 dp, the same as its icon.
            IconButton(
                onClick = onClickAction,
                modifier = Modifier
                    .width(27.dp)
                    .height(27.dp)
            ) {
                // Every caller gets the same "image" description for the icon, whatever imageRes
                // shows.
                Icon(
                    painter = painterResource(imageRes),
                    contentDescription = "image",
                    modifier = Modifier
                        .width(27.dp)
                        .height(27.dp),
                    tint = tint
                )
            }

            // Pushes the trailing content to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // When trailingContent is null, the weighted Spacer still fills the rest of the row
            // and nothing appears at the end.
            trailingContent?.invoke()
        }
    }
}
