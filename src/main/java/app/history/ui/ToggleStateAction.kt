/*
 * Each call flips the shared Boolean state, prompting composables that read it to recompose.
 */
package app.history.ui

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    val checkedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        checkedState.value = !checkedState.value
    }
}
