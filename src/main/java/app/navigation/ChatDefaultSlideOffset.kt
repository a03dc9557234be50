package app.navigation

/**
 * Returns the full height unchanged, so the vertical slide starts below the screen.
 */
object ChatDefaultSlideOffset : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
