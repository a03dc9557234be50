/*
 * Defines the shared font family alias and the theme's two accent colours.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppFontFamily

val appFontFamily = AppFontFamily

// Light, so that the link sheet's "Add" label (ColorPalette.primary) reads on its button
val Accent = Color(0xFFDDF4EC)
val AccentVariant = Color(0xFF0B7A5F)
