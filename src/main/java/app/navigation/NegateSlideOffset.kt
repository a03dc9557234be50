/*
 * Stateless object that flips the sign of the given slide size.
 */
package app.navigation

/**
 * Negates the offset, so a width of 1080 becomes -1080 and the slide moves left.
 */
object NegateSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = -number
}
