/*
 * Builds one lazy list item with a centered, bold "Success stories:" heading, then the ReviewsList
 * composable, then a trailing 40dp gap.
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

internal object SuccessStoriesItem {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The wide 80dp side padding narrows the heading's box, so a longer heading wraps
            // sooner than the 40dp-padded headings in other sections. The 20dp bottom padding
            // separates it from the reviews.
            Text(
                text = "Success stories:",
                modifier = Modifier.padding(start = 80.dp, end = 80.dp, bottom = 20.dp),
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
        // This call sits outside the centered Column, so that Column's CenterHorizontally
        // alignment has no effect on the reviews.
        ReviewsList(false)
        // This is the same 40dp trailing gap the other sections use.
        Spacer(Modifier.height(40.dp))
    }
}
