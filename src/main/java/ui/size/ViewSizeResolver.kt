package ui.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import coil.size.Dimension
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Resolves to the size of a [View]. */
interface ViewSizeResolver<out T : View> : SizeResolver {

    /** The view to resolve the size for. */
    val view: T

    /** If true, subtract the view's `padding` before returning. */
    val subtractPadding: Boolean
        get() = true

    /**
     * Computes the width and height of [view] if they are non-zero after subtracting any padding.
     *
     * @return The measured width and height or null if the view's width and height have not been
     *   measured yet.
     */
    private fun getSize(): Size2? {
        // A view without layout params counts as MATCH_PARENT, which is negative, so its measured
        // width is used.
        val widthDimen = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val width = view.width
        val paddingWidth = if (subtractPadding) {
            view.paddingLeft + view.paddingRight
        } else 0

        // Returns null as soon as the width is unknown, and the height is then not read.
        val dimenWidth = computeDimension(widthDimen, width, paddingWidth) ?: return null
        val heightDimen = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val height = view.height
        val paddingHeight = if (subtractPadding) {
            view.paddingTop + view.paddingBottom
        } else 0
        val dimenHeight = computeDimension(heightDimen, height, paddingHeight) ?: return null
        return Size2(dimenWidth, dimenHeight)
    }

    override suspend fun size(): Size2 {
        // If the view is already measured, no listener is registered.
        return getSize() ?: suspendCancellableCoroutine { continuation ->
            // Wait until the view is laid out to the screen before trying to compute the size again.

            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Resuming a continuation twice throws, so only the first size found is delivered.
                private var isResumed = false

                override fun onPreDraw(): Boolean {
                    // Returning true lets the draw go on while the size is still unknown.
                    val size = getSize() ?: return true
                    removePreDrawListener(this, viewTreeObserver)
                    if (!isResumed) {
                        isResumed = true
                        continuation.resume(size)
                    }
                    return true
                }
            }
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Removes the listener if the caller is cancelled before a size arrives.
            continuation.invokeOnCancellation { removePreDrawListener(preDrawListener, viewTreeObserver) }
        }
    }

    companion object {
        /**
         * WRAP_CONTENT is checked first because it is negative and would otherwise fall through.
         * E.g. layout width 300 with padding 20 gives Pixels(280), and a measured size of 0 gives
         * null.
         */
        private fun computeDimension(layoutParamSize: Int, paramSize: Int, padding: Int): Dimension? = when {
            layoutParamSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined

            // Use the layout parameter, excluding padding, if set.
            layoutParamSize - padding > 0 -> Dimension.Pixels(layoutParamSize - padding)

            // Otherwise, use the view's measured size, excluding padding.
            paramSize - padding > 0 -> Dimension.Pixels(paramSize - padding)

            else -> null
        }

        /**
         * Removing from an observer that is no longer alive throws, so the view's current observer
         * is used then.
         */
        private fun ViewSizeResolver<View>.removePreDrawListener(
            preDrawListener: ViewTreeObserver.OnPreDrawListener,
            viewTreeObserver: ViewTreeObserver,
        ) = if (!viewTreeObserver.isAlive) {
            view.viewTreeObserver
        } else {
            viewTreeObserver
        }.removeOnPreDrawListener(preDrawListener)
    }
}
