/*
 * Returns the full width unchanged, which gives ChatComposableEnter its right-side start offset.
 */
package app.navigation

internal object ChatRouteArgIntProvider : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
