/*
 * Negates the full width, so LanguagesComposableEnter slides content in from the left.
 */
package app.navigation

internal object NegateIntLambda : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return -(value as Number).toInt()
    }
}
