/*
 * Stateless object that returns the full width it is given as the offset.
 */
package app.navigation

/**
 * The identity offset means a 1080 px wide screen starts 1080 px right.
 */
internal object SettingsRouteSlideOffset : (Int) -> Int {
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
