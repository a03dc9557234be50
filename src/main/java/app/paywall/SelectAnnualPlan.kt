/*
 * Selects the annual plan and switches the trial flag off. The same action is given both as a
 * callback class and as a plain function.
 */
package app.paywall

import androidx.compose.runtime.MutableState

class SelectAnnualPlan(private val planState: MutableState<String>,private val trialState: MutableState<Boolean>): ()-> Unit {
    override fun invoke() {
        planState.value = "annual"
        trialState.value=false
    }
}

fun selectAnnualPlan(
    selectedPlan: MutableState<String>,
    trialEnabled: MutableState<Boolean>
) {
    selectedPlan.value = "annual"
    trialEnabled.value = false
}
