/*
 * Draws a tappable pill-shaped text label whose filled or outlined look is picked by the enabled
 * flag.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette

/**
 * Pill-shaped label. When enabled it has an accent fill with onAccent text, otherwise accent text
 * on Color.Transparent, with an accent border in both states.
 */
@Composable
fun drawLinkLabel(
    text: String,
    enabled: Boolean = false,
    onClick: () -> Unit
){
    // The text color is picked to contrast with the fill: onAccent reads over the solid accent,
    // and accent reads over the transparent background.
    val textColor = if(enabled) ColorPalette.onAccent else ColorPalette.accent
    val textStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.main,
        lineHeight = 25.sp,
    )
    // The 5dp outer padding comes before the click modifier, so that margin is not tappable. For a
    // single line of 14sp text with 10dp vertical padding, the 90dp corner radius is larger than
    // half the label's height, so both ends render fully round.
    Text(
        text = text,
        modifier = Modifier
            .padding(5.dp)
            .noRippleClickable { onClick() }
            .background(
                color = if(enabled) ColorPalette.accent else Color.Transparent,
                shape = RoundedCornerShape(90.dp),
            )
            .border(width = 2.dp, color = ColorPalette.accent, shape = RoundedCornerShape(90.dp))
            .padding(horizontal = 20.dp, vertical = 10.dp),
        color = textColor,
        style = textStyle,
    )
}
