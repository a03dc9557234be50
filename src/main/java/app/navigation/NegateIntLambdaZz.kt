/*
 * Truncates its Number argument to Int, then negates it, so 2.7 gives -2.
 */
package app.navigation

internal object NegateIntLambdaZz : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return -(value as Number).toInt()
    }
}
