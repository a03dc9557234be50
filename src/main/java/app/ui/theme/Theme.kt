/*
 * Builds the app theme from two pairs of palettes: the Material colours and the Material 3 colour
 * schemes, one light and one dark of each. ConversAITheme picks from both pairs with the same
 * darkTheme flag and nests the Material 3 theme inside the Material theme. It then sets the
 * content colour of both libraries, so composables from either library read matching colours.
 */
package app.ui.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

// Material colours as the screens use them: primaryVariant is the screen background, background
// the card borders, surface the card fill, error the grey caption text, onPrimary emphasis text.
private val LightColors = lightColors(
    primary = Color(0xFF0E8C6D),
    primaryVariant = Color(0xFFF7F7F8),
    secondary = Color(0xFF10A37F),
    secondaryVariant = Color(0xFF0B7A5F),
    background = Color(0xFFE9E9EE),
    surface = Color.White,
    error = Color(0xFF6E6E73),
    onPrimary = Color.Black,
    onSecondary = Color(0xFF3A3A3C),
    onBackground = Color(0xFF1C1C1E),
    onSurface = Color(0xFF1C1C1E),
    onError = Color.White
)

/**
 * The dark set keeps the same role mapping as LightColors. A screen that paints primaryVariant as
 * its background therefore gets a near-black background here, and error text turns a light grey.
 */
private val DarkColors = darkColors(
    primary = Color(0xFF19C37D),
    primaryVariant = Color(0xFF121212),
    secondary = Color(0xFF19C37D),
    secondaryVariant = Color(0xFF10A37F),
    background = Color(0xFF2C2C2E),
    surface = Color(0xFF1E1E1E),
    error = Color(0xFFA1A1A6),
    onPrimary = Color.White,
    onSecondary = Color(0xFFD1D1D6),
    onBackground = Color(0xFFF2F2F7),
    onSurface = Color(0xFFF2F2F7),
    onError = Color.Black
)

/**
 * These schemes are read by material3 components. Material 3 has no primaryVariant, so background
 * here holds the screen background directly.
 */
private val LightColorScheme = lightColorScheme(
    primary = Color(0xFF0E8C6D),
    onPrimary = Color.White,
    secondary = Color(0xFF10A37F),
    background = Color(0xFFF7F7F8),
    onBackground = Color(0xFF1C1C1E),
    surface = Color.White,
    onSurface = Color(0xFF1C1C1E)
)

private val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF19C37D),
    onPrimary = Color.Black,
    secondary = Color(0xFF19C37D),
    background = Color(0xFF121212),
    onBackground = Color(0xFFF2F2F7),
    surface = Color(0xFF1E1E1E),
    onSurface = Color(0xFFF2F2F7)
)

/**
 * The app theme: the Material theme (read through MaterialTheme.colors) around the Material 3
 * theme (read through MaterialTheme.colorScheme), both dark or light together. Text and icons
 * drawn outside a Surface take the background's content colour, so they stay readable.
 */
@Composable
fun ConversAITheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // Both choices hang on the one flag, so the two libraries can never be in different modes.
    val colors = if (darkTheme) DarkColors else LightColors
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    androidx.compose.material.MaterialTheme(
        colors = colors,
        typography = AppTypography.typography
    ) {
        androidx.compose.material3.MaterialTheme(colorScheme = colorScheme) {
            // This is provided innermost, after both themes, so both content-colour locals follow
            // darkTheme. The onBackground value comes from whichever pair was picked above.
            CompositionLocalProvider(
                androidx.compose.material.LocalContentColor provides colors.onBackground,
                androidx.compose.material3.LocalContentColor provides colorScheme.onBackground,
                content = content
            )
        }
    }
}
