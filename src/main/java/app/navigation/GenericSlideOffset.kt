/*
 * Stateless singleton whose invoke is the identity on the slide size.
 */
package app.navigation

/**
 * Returns the full width unchanged: a 1080 px wide screen gives 1080 px.
 */
internal object GenericSlideOffset : (Int) -> Int {
    override fun invoke(slideSpec: Int): Int {
        return slideSpec
    }
}
