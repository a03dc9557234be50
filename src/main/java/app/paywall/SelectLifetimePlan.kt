/*
 * Click callback that selects the lifetime plan and clears annualSelected, which removes the
 * annual card's highlight.
 */
package app.paywall

import androidx.compose.runtime.MutableState

class SelectLifetimePlan(
    private val selectedPlan: MutableState<String>,
    private val annualSelected: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        selectedPlan.value = "lifetime"
        annualSelected.value = false
    }
}
