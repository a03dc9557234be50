/*
 * Wraps a callback so calling the wrapper runs it unchanged.
 */
package app.history.ui

class ActionInvoker(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
