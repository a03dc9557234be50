/*
 * Stateless singleton that maps a slide's full size to itself.
 */
package app.navigation

/**
 * Returns the full width unchanged, so the slide starts off the right edge.
 */
object AiAssistantsSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
