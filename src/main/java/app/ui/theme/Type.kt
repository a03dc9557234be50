/*
 * Gives the one font family AppFontFamily several alias names. It also builds a Material
 * Typography whose every text style defaults to that family; ConversAITheme passes this typography
 * to the Material theme.
 */
package app.ui.theme

import androidx.compose.material.Typography
import app.theme.AppFontFamily

/**
 * The app font under the names the screens use for it.
 */
object AppFonts {
    val main = AppFontFamily
    val mainFontFamily = AppFontFamily
    val fontFamily = AppFontFamily
}

/**
 * Text styling shared by the screens: the app font and the Material typography built on it.
 */
object AppTypography {
    val fontFamily = AppFontFamily
    val appFont = AppFontFamily
    val title = AppFontFamily
    val typography = Typography(defaultFontFamily = AppFontFamily)
}
