/*
 * Supplies the label content for an update button as a composable lambda. It is the counterpart of
 * the cancel content in this package, with the same Row, size and weight, but drawn in the dialog
 * primary color.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import app.theme.DialogColors
import com.zentaro.conversai.R

internal object UpdateButtonComposables {
    /**
     * Invoked as slot content inside a composition; the Row centers the bold 16 sp label
     * horizontally and vertically within the space the caller provides.
     */
    val updateButtonContent = @Composable {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.update),
                color = DialogColors.primaryColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily
                )
            )
        }
    }
}
