/*
 * Supplies the label content for a cancel button as a composable lambda. It is laid out exactly
 * like the update button content in this package, except that it is drawn in the dialog secondary
 * color instead of the primary color.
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

internal object CancelButtonComposables {
    /**
     * The Row centers its single Text on both axes, so the label stays centered in whatever button
     * size the caller gives it. The text is resolved from string resources each time the lambda
     * runs.
     */
    val cancelButtonContent = @Composable {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.cancel),
                color = DialogColors.secondaryColor,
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
