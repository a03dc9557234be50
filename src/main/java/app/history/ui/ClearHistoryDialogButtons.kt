/*
 * Holds the two composable labels shown inside the clear-history confirmation cards. Each label
 * centres one semibold 16 sp text in a row and handles no clicks, so the card that receives it as
 * content must supply the tap handling.
 */
package app.history.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zentaro.conversai.R
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography

object ClearHistoryDialogButtons {

    /**
     * The confirm label draws its text in onAccent, which pairs with the accent fill that
     * ClearHistorySection gives this card.
     */
    val confirmClearButton: @Composable () -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.yes_clear_all),
                color = ColorPalette.onAccent,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.fontFamily
                )
            )
        }
    }

    /**
     * The cancel label uses accent as its text colour, which inverts the confirm pairing. The card
     * behind it uses the secondaryButton background instead of an accent fill.
     */
    val cancelButton: @Composable () -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.cancel),
                color = ColorPalette.accent,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.fontFamily
                )
            )
        }
    }
}
