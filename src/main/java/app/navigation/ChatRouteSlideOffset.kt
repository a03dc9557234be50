/*
 * Stateless object whose invoke returns the given slide size as the offset.
 */
package app.navigation

/**
 * The identity offset means that on a 1080 px wide screen the slide starts 1080 px right.
 */
internal object ChatRouteSlideOffset : (Int) -> Int {
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
