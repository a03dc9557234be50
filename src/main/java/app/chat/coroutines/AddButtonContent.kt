/*
 * Renders a centred, bold 16sp label from the add string resource, using the fixed palette primary
 * colour and the app font family.
 */
package app.chat.coroutines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zentaro.conversai.R
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography

@Composable
fun AddButtonContent() {
    // The Row centres its single Text both ways; with no size modifier it wraps its content, so
    // the centring only shows when a caller gives it extra space.
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(R.string.add), color = ColorPalette.primary, textAlign = TextAlign.Center, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily)
    }
}
