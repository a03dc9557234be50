/*
 * Builds one lazy list item with a two-line, centered, bold heading, then the UpgradeScreen
 * composable, then a 40dp gap. The two heading Text calls each carry a copy of the same style, so
 * a change to size, weight or line height must be made in both.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily

internal object IncludedFeaturesItem {
    @Composable
    fun LazyItemScope.Content() {
        // Full width plus CenterHorizontally centers each heading line across the item.
        // UpgradeScreen sits outside this Column, so that centering does not reach it.
        Column(
            Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Only this first line has the 20dp top padding, which sets the space above the
            // heading. The lineHeight of 25sp is barely above the 24sp font size, which keeps
            // wrapped lines tight.
            Text(
                text = "What's included in",
                modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 20.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                ),
                textAlign = TextAlign.Center
            )
            Text(
                text = "Sheets AI",
                modifier = Modifier.padding(start = 40.dp, end = 40.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                ),
                textAlign = TextAlign.Center
            )
        }

        UpgradeScreen()

        // The trailing 40dp gap separates this item from the next section.
        Spacer(Modifier.height(40.dp))
    }
}
