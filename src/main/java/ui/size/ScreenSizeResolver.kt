package ui.size

import android.content.Context
import coil.size.Dimension
import kotlin.math.max

/** Resolves to a square size whose sides are the larger of the display's width and height. */
class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size2 {
        // The larger side covers both orientations, e.g. a 1080x2400 display gives 2400x2400.
        val size = context.resources.displayMetrics.run { max(widthPixels, heightPixels) }
        val dimension = Dimension.Pixels(size)
        return Size2(dimension, dimension)
    }

    /**
     * Equal when built on an equal Context, so hashCode uses the context alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
