/*
 * A function that ignores its argument and always returns null.
 */
package app.history.ui

object NullResultFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
