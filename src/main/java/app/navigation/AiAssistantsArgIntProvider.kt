/*
 * Returns the full slide width unchanged, so entering content starts one width to the right.
 */
package app.navigation

internal object AiAssistantsArgIntProvider : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
