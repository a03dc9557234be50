package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette

val appFontFamily = AppFontFamily

val Accent = ColorPalette.accent
val AccentVariant = Color(0xFF0B7A5F)
