/*
 * Returns the full width unchanged, which is the start offset for the start_chat_screen slide.
 */
package app.navigation

internal object IntValueExtractor : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
