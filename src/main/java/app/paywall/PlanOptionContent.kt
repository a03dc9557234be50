/*
 * Wraps PlanOptionCard in a padded, shimmering Box and passes the three states through unchanged,
 * so the card reads and writes the caller's state.
 */
package app.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.Package
import com.valentinilk.shimmer.shimmer

/**
 * The annual plan card between the weekly and lifetime rows, swept by the shimmer of LocalShimmerTheme.
 */
@Composable
fun PlanOptionContent(
    selectedPlan: MutableState<String>,
    trialEnabled: MutableState<Boolean>,
    packages: State<Map<String, Package>>
) {
    // Padding comes before shimmer in the chain, so the 10dp bands above and below stay outside
    // the shimmer.
    Box(modifier = Modifier.padding(vertical = 10.dp).shimmer()) {
        PlanOptionCard(selectedPlan, trialEnabled, packages)
    }
}
