/*
 * Stateless identity offset, used by CameraScreenEnterTransition for its vertical slide-in.
 */
package app.navigation

/**
 * Returns the full height unchanged, so the vertical slide starts below the screen.
 */
object CameraEnterSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
