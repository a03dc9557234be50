/*
 * Returns the full height unchanged, so the chat pattern's vertical slide starts one height below.
 */
package app.navigation

internal object ChatArgIntProvider : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
