package app.navigation

/**
 * Returns the full height unchanged, so the vertical slide starts below the screen.
 */
object ChatDefaultIndexMapper : (Int) -> Int {
    override operator fun invoke(number: Int) = number
}
