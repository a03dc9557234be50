/*
 * Converts its Number argument to Int; any other argument type throws ClassCastException.
 */
package app.navigation

internal object IntValueProviderZ : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
