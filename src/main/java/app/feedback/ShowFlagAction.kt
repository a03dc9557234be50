/*
 * Callable that sets the shared Compose state flag to true whenever invoked.
 */
package app.feedback

import androidx.compose.runtime.MutableState

class ShowFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
