package app.paywall

import androidx.compose.runtime.MutableState

/**
 * Choosing annual also switches the trial flag off.
 */
class SelectAnnualPlan(private val planState: MutableState<String>,private val trialState: MutableState<Boolean>): ()-> Unit {
    override fun invoke() {
        planState.value = "annual"
        trialState.value=false
    }
}
