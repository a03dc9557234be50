/*
 * Stateless identity function for a slide's exit offset.
 */
package app.navigation

/**
 * Returns its input unchanged; for example, 1080 stays 1080.
 */
object ExitSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
