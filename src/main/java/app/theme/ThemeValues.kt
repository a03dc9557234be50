/*
 * Collects shared theme values: two font families and fixed colours, some taken from ColorPalette
 * and others written as ARGB constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorPalette
import com.zentaro.conversai.R

/**
 * The app's font: the regular face, and the bold face for the bold and heavier weights.
 */
val AppFontFamily = FontFamily(
    Font(R.font.app_font_regular, FontWeight.Normal),
    Font(R.font.app_font_bold, FontWeight.Bold)
)

val CodeFontFamily = FontFamily.Monospace

val AccentColor = ColorPalette.accent
/**
 * The leading byte of each constant is alpha, so 0x66 is 102 of 255, about 40% opaque, while 0xFF
 * is fully opaque.
 */
val InactiveIndicatorColor = Color(0x668E8E93)
val FocusedInputBackground = Color(0x1A10A37F)
val HumanMessageBackground = Color(0x3310A37F)
val CodeBackground = Color(0xFF1E1E1E)
val CodeText = Color(0xFFE6E6E6)

/**
 * Colours of the light dialog buttons: the update label and the cancel label / dialog icons.
 */
object DialogColors {
    val primaryColor = ColorPalette.onAccent
    val secondaryColor = Color(0xFF8E8E93)
}
