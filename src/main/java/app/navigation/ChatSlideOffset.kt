/*
 * Stateless singleton; its invoke passes the slide size straight back.
 */
package app.navigation

/**
 * Returns the full width unchanged, so the enter slide starts from the right.
 */
object ChatSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
