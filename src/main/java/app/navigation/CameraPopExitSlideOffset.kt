/*
 * Stateless identity offset, passed as targetOffsetX by CameraScreenPopExitTransition for its 400
 * ms slide-out.
 */
package app.navigation

/**
 * Returns the full width unchanged, so the slide spans one width to the right.
 */
internal object CameraPopExitSlideOffset : (Int) -> Int {
    /**
     * For example, a 1080 px wide screen gives an offset of 1080 px.
     */
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
