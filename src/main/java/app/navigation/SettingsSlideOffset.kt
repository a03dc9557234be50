/*
 * Stateless identity offset for the settings screen's slide.
 */
package app.navigation

/**
 * Returns the full width unchanged, so the exit slides out to the right.
 */
object SettingsSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
