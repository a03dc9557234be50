/*
 * Click handler that stores "lifetime" as the selected plan and sets lifetimeSelected to false,
 * the same two writes as the annual card's click.
 */
package app.paywall

import androidx.compose.runtime.MutableState

class LifetimeSelectAction(
    private val selectedPlan: MutableState<String>,
    private val lifetimeSelected: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedPlan.value = "lifetime"
        lifetimeSelected.value = false
    }
}
