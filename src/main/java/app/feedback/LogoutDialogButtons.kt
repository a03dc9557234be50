/*
 * Holds the two label slots for the logout confirmation cards. Each is a composable lambda that
 * renders one centered, semi-bold 16sp string resource, and the two differ only in the string and
 * its color.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import com.zentaro.conversai.R

/**
 * Inside a Material Card the content gets the card's minimum size, so the centered arrangement and
 * alignment put the label in the middle of the pill.
 */
val cancelButtonContent: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.cancel),
            color = ColorPalette.accent,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp
            )
        )
    }
}

/**
 * Uses onAccent text because this slot is placed on the accent-filled confirm card, while the
 * cancel label uses accent on a neutral card.
 */
val confirmLogoutContent: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.yes_logout),
            color = ColorPalette.onAccent,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp
            )
        )
    }
}
