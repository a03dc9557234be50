/*
 * Negates its Number argument as an Int; a non-Number argument throws ClassCastException.
 */
package app.navigation

internal object NegateIntLambdaZ : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return -(value as Number).toInt()
    }
}
