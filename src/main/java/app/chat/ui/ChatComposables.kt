/*
 * Defines two composable lambdas for the chat screen: a prompt line of text drawn in the theme's
 * error color, and a 25 dp send icon tinted from the app palette. Both are stored as values rather
 * than declared as functions, so callers can pass them directly as slot content.
 */
package app.chat.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import com.zentaro.conversai.R

object ChatComposables {

    /**
     * The text is read with stringResource, so it follows the current locale and configuration.
     */
    val askMeAnythingContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ask_me_anything),
            color = MaterialTheme.colors.error,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.fontFamily
        )
    }

    val sendButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.send),
            contentDescription = "sendMessage",
            modifier = Modifier.size(25.dp),
            tint = ColorPalette.iconTint
        )
    }
}
