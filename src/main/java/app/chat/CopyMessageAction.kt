/*
 * Copies a message to the clipboard, the prompt for human messages or the text otherwise, with
 * common indentation trimmed, then closes its menu by clearing the shared visibility flag.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import model.ChatMessage

class CopyMessageAction(val clipboard: ClipboardManager,
                        val message: ChatMessage,
                        val visible: MutableState<Boolean>,
                        val human: Boolean = false) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString((if (human) message.prompt else message.text).trimIndent()))
        visible.value = false
    }
}
