package app.paywall

import androidx.compose.runtime.MutableState

/**
 * With the trial on, this picks the trial plan id, otherwise "weekly".
 */
fun SelectDefaultPlan2(
    trialEnabled: MutableState<Boolean>,
    selectedPlan: MutableState<String>
) {
    selectedPlan.value = if (trialEnabled.value) "monthly-3day-trial" else "weekly"
}
