package ui.size

/**
 * A class that resolves to a [Size2].
 *
 */
interface SizeResolver {

    /** This should return as soon as a valid pixel size is known. */
    suspend fun size(): Size2
}
