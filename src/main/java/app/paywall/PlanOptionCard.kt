/*
 * Renders the selectable annual plan card: a bordered Card wrapping AnnualPlanContent, with a
 * discount badge overlaid on its top-right corner. Selection is shared through the selectedPlan
 * state, which holds plan keys such as "annual" and "lifetime". Tapping this card writes "annual"
 * and clears lifetimeSelected. The border is accent-coloured only while "annual" is selected.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette
import app.ui.modifier.noRippleClickable
import com.revenuecat.purchases.Package
import com.zentaro.conversai.R

@Composable
fun PlanOptionCard(
    selectedPlan: MutableState<String>,
    lifetimeSelected: MutableState<Boolean>,
    packages: State<Map<String, Package>>
) {
    // This check runs on each recomposition. A write from another handler, such as
    // LifetimeSelectAction storing "lifetime", returns this border to the background colour.
    val isSelected = selectedPlan.value == "annual"
    val borderColor = if (isSelected) ColorPalette.accent else MaterialTheme.colors.background
    val backgroundColor = MaterialTheme.colors.surface

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .noRippleClickable {
                // These are the same writes as LifetimeSelectAction but with "annual", so both
                // handlers leave lifetimeSelected false.
                selectedPlan.value = "annual"
                lifetimeSelected.value = false
            },
        contentAlignment = Alignment.TopEnd
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, borderColor, RoundedCornerShape(16.dp)),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = backgroundColor
        ) {
            AnnualPlanContent(packages)
        }

        // The badge is drawn after the Card inside a Box aligned to TopEnd, so it sits on top of
        // the card's top-right corner. Its 16 dp top-end radius matches the card's corner shape.
        Text(
            text = stringResource(R.string.save60),
            modifier = Modifier
                .background(
                    ColorPalette.accent,
                    RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 10.dp)
                )
                .padding(horizontal = 10.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                lineHeight = 25.sp
            )
        )
    }
}
