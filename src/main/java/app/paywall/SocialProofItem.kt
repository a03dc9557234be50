/*
 * Builds one lazy list item: a rounded card whose background fades from transparent into the
 * accent color. The card holds a bold, centered headline above UpgradeStats, and a 40dp gap
 * follows it.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.AppFontFamily

internal object SocialProofItem {
    @Composable
    fun LazyItemScope.Content() {
        // The outer Column only adds a 10dp margin on each side, because its padding comes before
        // fillMaxWidth and so insets the card from the item's edges.
        Column(
            Modifier.padding(horizontal = 10.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Background comes before fillMaxWidth and padding, so the gradient and the 16dp
            // corners span the full card width, while the 10dp padding insets only the children.
            // The fade covers the first 200 pixels (not dp) from the top, and the default clamp
            // keeps everything below that solid accent, so the fade looks shorter on denser
            // screens.
            Column(
                Modifier.background(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, AccentColor), endY = 200f),
                    shape = RoundedCornerShape(16.dp)
                ).fillMaxWidth().padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // TextAlign.Center centers wrapped lines only within the text's own width. The
                // card itself aligns its children to the start.
                Text(
                    text = "Experience the AI Loved by 100,000+ Users",
                    modifier = Modifier.padding(top = 25.dp, start = 40.dp, end = 40.dp, bottom = 18.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        lineHeight = 25.sp
                    ),
                    textAlign = TextAlign.Center
                )
                UpgradeStats()
            }
        }
        Spacer(Modifier.height(40.dp))
    }
}
