/*
 * Returns the size unchanged, so Java callers pass plain floats onward as dp.
 */
package unit

/**
 * Sizes in dp for Java code, which cannot build Compose's Dp (a Kotlin value class) itself.
 */
object Dimension {
    @JvmStatic
    fun of(size: Float): Float = size
}
