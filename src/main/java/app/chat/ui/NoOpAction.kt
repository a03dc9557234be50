/*
 * Shared do-nothing () -> Unit callback, passed where a handler is required.
 */
package app.chat.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
