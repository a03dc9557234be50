/*
 * Returns the full width unchanged, which is the start offset for the history_screen slide.
 */
package app.navigation

internal object HistoryArgIntProvider : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
