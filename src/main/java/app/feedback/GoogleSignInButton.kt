/*
 * Defines a composable lambda that draws one centered row: a "Sign in with " label followed by the
 * Google drawable, sized to fill the width it is given.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import com.zentaro.conversai.R

val googleSignInContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Sign in with ",
            color = ColorPalette.onAccent,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp
            )
        )
        // Color.Unspecified turns off tinting, so the drawable keeps its own colors; the 28dp size
        // sits beside 20sp text.
        Icon(
            painter = painterResource(id = R.drawable.ic_google),
            contentDescription = "Google Icon",
            modifier = Modifier.size(28.dp),
            tint = Color.Unspecified,
        )
    }
}
