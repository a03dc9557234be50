/*
 * Stateless object that passes the given width straight back as the slide offset.
 */
package app.navigation

/**
 * The identity offset keeps the screen one full width to the right of its final position.
 */
internal object HistoryRouteSlideOffset : (Int) -> Int {
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
