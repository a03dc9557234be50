/*
 * Exposes the shared 30 dp lazy-list spacer lambda through a holder object.
 */
package app.paywall

object SmallSpacerComposables {
    val smallSpacerContent = SmallSpacerContentLambda.instance
}
