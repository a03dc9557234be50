/*
 * Shared do-nothing callback that takes a String and ignores it.
 */
package app.chat.ui

object NoOpStringAction : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
