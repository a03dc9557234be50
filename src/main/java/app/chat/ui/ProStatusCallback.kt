/*
 * Handles a Boolean purchase check by revoking pro status in the view model.
 */
package app.chat.ui

import com.zentaro.conversai.ui.startchat.StartChatViewModel

class ProStatusCallback(
    private val viewModel: StartChatViewModel
) : (Boolean) -> Unit {
    override fun invoke(isPurchased: Boolean) {
        // A true result changes nothing, so this callback only ever downgrades.
        if (!isPurchased) {
            viewModel.clearProVersion()
            viewModel.isProVersion.value = false
        }
    }
}
