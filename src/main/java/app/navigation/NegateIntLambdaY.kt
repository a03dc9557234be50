/*
 * Returns the negated Int of its Number argument, so 500 gives -500.
 */
package app.navigation

internal object NegateIntLambdaY : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return -(value as Number).toInt()
    }
}
