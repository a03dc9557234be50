/*
 * Stateless singleton; zero gives zero and negatives stay negative.
 */
package app.navigation

/**
 * Returns its input unchanged; for example, 1080 stays 1080, the full size.
 */
object StartSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
