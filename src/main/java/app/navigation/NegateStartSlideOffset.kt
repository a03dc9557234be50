/*
 * Stateless object; zero stays zero, and negative inputs become positive.
 */
package app.navigation

/**
 * Negates its input: 1080 becomes -1080, which reverses the slide direction.
 */
object NegateStartSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = -number
}
