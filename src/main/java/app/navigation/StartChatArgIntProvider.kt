/*
 * Returns the full height unchanged, so the start_chat_screen vertical slide begins below.
 */
package app.navigation

internal object StartChatArgIntProvider : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
