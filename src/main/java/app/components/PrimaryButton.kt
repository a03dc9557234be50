/*
 * Wraps a Material Button with fixed size, shape and colors, so callers choose only the label and
 * the click handler.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette

/**
 * Full-width accent pill button with a bold label.
 */
@Composable
fun PrimaryButton(onClick: () -> Unit, text: String) {
    // Padding comes before height, so the button itself is 56dp high and takes 76dp with its 10dp
    // top and bottom margins. Corners of 90 percent exceed half the height and are scaled down,
    // which gives fully round ends.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .height(56.dp),
        shape = RoundedCornerShape(90),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.accent,
            contentColor = ColorPalette.onAccent
        )
    ) {
        // No color is set here, so the label takes the content color that the button provides.
        Text(
            text = text,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily)
        )
    }
}
