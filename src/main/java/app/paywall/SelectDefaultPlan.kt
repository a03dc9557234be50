/*
 * Chooses the default plan: the monthly three-day trial when a trial applies, otherwise weekly.
 */
package app.paywall

import androidx.compose.runtime.MutableState

class SelectDefaultPlan(private val isTrialEligible : MutableState<Boolean>,private val planState: MutableState<String>): ()-> Unit {
    override fun invoke() {
        // This class decides through isFreeTrialSelected, while the function below reads
        // trialEnabled.value directly.
        planState.value = if (isFreeTrialSelected(isTrialEligible)) "monthly-3day-trial" else "weekly"
    }

}

fun selectDefaultPlan(
    trialEnabled: MutableState<Boolean>,
    selectedPlan: MutableState<String>
) {
    selectedPlan.value = if (trialEnabled.value) "monthly-3day-trial" else "weekly"
}
