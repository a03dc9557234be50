package app.paywall

import androidx.compose.runtime.MutableState

/**
 * Choosing annual also switches the trial off here.
 */
fun SelectAnnualPlan2(
    selectedPlan: MutableState<String>,
    trialEnabled: MutableState<Boolean>
) {
    selectedPlan.value = "annual"
    trialEnabled.value = false
}
