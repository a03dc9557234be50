package ui.size

import coil.size.Dimension

/**
 * A simple data class that represents a width and a height.
 *
 */
data class Size2(
    val width: Dimension,
    val height: Dimension
) {

    /**
     * Prints as "Size(...)" rather than the data class default "Size2(...)".
     */
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /** A [Size2] whose width and height are both [Dimension.Undefined]. */
        @JvmField val ORIGINAL = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
