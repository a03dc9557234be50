/*
 * Stateless identity mapping, paired with SettingsEnterSlideOffset for the other direction.
 */
package app.navigation

/**
 * Returns the full width, so exit ends one screen width to the right.
 */
internal object SettingsExitSlideOffset : (Int) -> Int {
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
