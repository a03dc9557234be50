/*
 * Stateless object whose invoke returns the slide size unchanged.
 */
package app.navigation

/**
 * Returns the full width, so entry starts one screen width to the right.
 */
internal object SettingsEnterSlideOffset : (Int) -> Int {
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
