/*
 * Negates the full width, so ChatComposableExit moves content out toward the left.
 */
package app.navigation

internal object NegateIntLambdaChat : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return -(value as Number).toInt()
    }
}
