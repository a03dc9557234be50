/*
 * Lets the invite share be passed anywhere a plain () -> Unit click handler is expected.
 */
package app.feedback

import android.content.Context
import share.AppInviteSharer

/**
 * Invoking this shares an app invite through the held context.
 */
class ShareAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        AppInviteSharer.shareApp(context)
    }
}
