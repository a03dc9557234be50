/*
 * Supplies a constant size without suspending, and compares equal by that size.
 */
package ui.size

/** Resolves to a fixed [Size2]. */
class FixedSizeResolver(private val size: Size2) : SizeResolver {

    override suspend fun size(): Size2 = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    /**
     * Agrees with equals, which compares only size.
     */
    override fun hashCode(): Int = size.hashCode()
}
