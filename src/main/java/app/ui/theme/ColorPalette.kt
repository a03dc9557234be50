/*
 * Holds the app's fixed colours. ColorPalette defines each value once, and the other names, both
 * inside the object and as top-level vals below, point at those same values, so screens written
 * against different names draw the same colour. Most entries are Compose Color values built from
 * ARGB literals. The catalogue card colours are kept as raw Long numbers instead.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed colours of the app, the same in light and dark mode. Colours that sit under text or icons
 * drawn in a theme colour are kept mid-tone, so the text stays readable on both.
 */
object ColorPalette {
    val primary = Color(0xFF0E8C6D)
    // Capitalised names some screens use; own JVM getter names, as they differ from the others only in case
    @get:JvmName("getPrimaryColor")
    val Primary = primary
    val accent = Color(0xFF10A37F)
    @get:JvmName("getAccentColor")
    val Accent = accent
    val onAccent = Color.White
    // Text drawn on the accent buttons of the sign-in page
    val Background = onAccent
    val highlight = accent
    /**
     * The top byte 0x33 is the alpha, 51 of 255, so this entry and the other 0x33 entries draw at
     * about 20% opacity over whatever lies beneath.
     */
    val surface = Color(0x3310A37F)
    val content = Color(0xFF8E8E93)
    val icon = Color(0xFF8E8E93)
    val iconTint = Color(0xFF8E8E93)
    val inverted = Color.White
    val neutral = Color(0x338E8E93)
    val secondaryButton = Color(0x338E8E93)
    val controlBackground = Color(0x338E8E93)
    val textPrimary = Color(0xFF8E8E93)
    val dismissBackground = Color(0xFFE5534B)
    val badgeBackground = Color(0xFFFFC83D)
    val buttonBackground = primary
    val track = accent
    val thumb = Color.White
    val appNameColor = accent
    /**
     * These three are Long literals, not Color, so a caller must wrap them, as in
     * Color(excelColor), before drawing with them.
     */
    val excelColor = 0xFF1D6F42
    val sheetsColor = 0xFF0F9D58
    val askColor = 0xFF10A37F
}

val Highlight = ColorPalette.highlight
val SelectedPlanBorderColor = ColorPalette.highlight
val BadgeBackground = ColorPalette.badgeBackground
val IconTint = ColorPalette.iconTint
val MessageBackground = Color(0x338E8E93)
/**
 * An alpha of 0xCC is 204 of 255, so this white is about 80% opaque.
 */
val ShotButtonBackground = Color(0xCCFFFFFF)
val appIconColor = ColorPalette.accent

// Card colours of the assistant catalogue, as ARGB values like ColorPalette.excelColor
val excelColor = ColorPalette.excelColor
val sheetsColor = ColorPalette.sheetsColor
val searchColor = 0xFF4285F4
val summarizeColor = 0xFFFF9F0A
val translateColor = 0xFF5856D6
val emailColor = 0xFF34AADC
val jobColor = 0xFF8E6E53
val adColor = 0xFFFF2D55
val instagramColor = 0xFFC13584
val tiktokColor = 0xFF25F4EE
val facebookColor = 0xFF1877F2
val giftColor = 0xFFAF52DE
