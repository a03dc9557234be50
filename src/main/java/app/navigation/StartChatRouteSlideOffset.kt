/*
 * Stateless object whose invoke hands back the slide width as given.
 */
package app.navigation

/**
 * Returns the full width, so entry begins one screen width to the right.
 */
internal object StartChatRouteSlideOffset : (Int) -> Int {
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
