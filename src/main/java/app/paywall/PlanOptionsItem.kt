/*
 * Builds a plan picker from purchase packages kept in a map keyed by plan name, and writes the
 * user's choice back into two MutableState holders owned by the caller. The cards read those
 * holders while composing, so each click recomposes them and updates their borders, labels and
 * prices. PlanOptionContent gets the same holders and map, so both parts work on one shared
 * choice. The string keys "weekly", "monthly-3day-trial" and "lifetime" link the click handlers,
 * the border checks and the price lookups, so a renamed key must change in every place at once.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.revenuecat.purchases.Package
import com.zentaro.conversai.R
import app.paywall.getPackages
import app.paywall.isFreeTrialSelected
import app.paywall.getSelectedPlan
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerTheme
import app.ui.modifier.clickableArea
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette

/**
 * Renders the weekly/trial card and the lifetime card, with PlanOptionContent between them. Selection
 * lives in the caller's selectedPlan and trialSelected holders. Each card click writes a plan key
 * that must match a key in packagesState for its price to show.
 */
@Composable
internal fun PlanOptionsItem(
    shimmerTheme: ShimmerTheme,
    packagesState: State<Map<String, Package>>,
    selectedPlan: MutableState<String>,
    trialSelected: MutableState<Boolean>
) {
    // Everything but the trailing Spacer appears only when the package map has entries, so no card
    // can be clicked before prices have loaded.
    if (getPackages(packagesState).isNotEmpty()) {

        // The title sits in its own full-width Column so CenterHorizontally can centre it over the
        // cards; the 80dp side padding narrows it well inside the 16dp card margins.
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "Choose a plan",
                modifier = Modifier.padding(start = 80.dp, end = 80.dp, bottom = 20.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Justify,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                )
            )
        }
        // Weekly / free trial plan
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The remember keys are the holder objects, not their values, so one lambda survives
            // recompositions; it still reads trialSelected.value at click time, so it always sees
            // the current trial state.
            Row(
                modifier = Modifier
                    .clickableArea(
                        remember(selectedPlan, trialSelected) {
                            {
                                // This click never changes trialSelected. It only picks the plan
                                // key that matches the current trial mode. Trial on gives
                                // "monthly-3day-trial" and trial off gives "weekly".
                                selectedPlan.value =
                                    if (trialSelected.value) "monthly-3day-trial" else "weekly"
                            }
                        }
                    )
                    .weight(1f)
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                    .border(
                        1.dp,
                        if (getSelectedPlan(selectedPlan) != "weekly" && !isFreeTrialSelected(trialSelected))
                            MaterialTheme.colors.background
                        else
                            ColorPalette.highlight,
                        RoundedCornerShape(16.dp)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The border check above highlights this card when the plan is "weekly" or when
                // the trial flag is set. For example, plan "lifetime" with trial off gives the
                // plain background border.
                Text(
                    text = if (isFreeTrialSelected(trialSelected)) "3-Day Free Trial" else stringResource(
                        id = R.string.weekly
                    ) + " Access",
                    modifier = Modifier.padding(15.dp),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Justify,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        lineHeight = 25.sp
                    )
                )
                // The 50dp end padding pulls the price column in from the card's right edge, and
                // the top padding of 16dp against a bottom of 15dp on the last line keeps the two
                // lines roughly centred.
                Column(
                    modifier = Modifier.padding(top = 16.dp, end = 50.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The ?. chain yields null if the key is absent or any link is null, and a
                    // Kotlin string template then prints the text "null" in its place. Trial mode
                    // prefixes "then " because the trial price applies after the free days.
                    Text(
                        text = if (isFreeTrialSelected(trialSelected))
                            "then ${packagesState.value["monthly-3day-trial"]?.product?.price?.formatted}"
                        else
                            "${packagesState.value["weekly"]?.product?.price?.formatted}",
                        modifier = Modifier,
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Justify,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                    // The same per-week caption appears in both the weekly and the trial mode,
                    // since only the label and price above it switch.
                    Text(
                        text = stringResource(id = R.string.per_week),
                        modifier = Modifier.padding(bottom = 15.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Justify,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                }
            }
        }

        // PlanOptionContent gets shimmerTheme through LocalShimmerTheme instead of a parameter,
        // so anything it composes can read it without passing it down.
        CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
            // It takes the same MutableState objects, so any write it makes to the plan or trial
            // flag recomposes the two cards here as well.
            PlanOptionContent(selectedPlan, trialSelected, packagesState)
        }

        // Lifetime/One time plan
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Unlike the weekly card, this border reads selectedPlan.value directly and ignores
            // the trial flag. Only the exact key "lifetime" highlights it.
            Row(
                modifier = Modifier
                    .clickableArea(
                        remember(selectedPlan, trialSelected) {
                            {
                                // Both writes happen in one click handler, so the next
                                // recomposition sees them together. It never sees "lifetime" while
                                // the trial is still on.
                                selectedPlan.value = "lifetime"
                                // Clearing the flag also switches the weekly card back to its
                                // weekly label and price. With plan "lifetime" and trial off, that
                                // card's border goes back to the plain background colour.
                                trialSelected.value = false
                            }
                        }
                    )
                    .weight(1f)
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                    .border(
                        1.dp,
                        if (selectedPlan.value == "lifetime") ColorPalette.highlight else MaterialTheme.colors.background,
                        RoundedCornerShape(16.dp)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is fixed, unlike the weekly card's label, which switches with the
                // trial flag.
                Text(
                    text = "Lifetime Access",
                    modifier = Modifier.padding(15.dp),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Justify,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        lineHeight = 25.sp
                    )
                )
                // The padding matches the weekly card's price column, so the prices on the two
                // cards line up.
                Column(
                    modifier = Modifier.padding(
                        top = 16.dp,
                        end = 50.dp
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The price comes only from the "lifetime" entry. A missing entry prints
                    // "null" in the same way as the weekly price.
                    Text(
                        text = "${packagesState.value["lifetime"]?.product?.price?.formatted}",
                        modifier = Modifier,
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Justify,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                    // The fixed caption plays the role of the weekly card's per-week caption,
                    // marking this price as a single payment.
                    Text(
                        text = "One Time",
                        modifier = Modifier.padding(bottom = 15.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Justify,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                }
            }
        }
    }
    // The Spacer sits outside the package check, so the 40dp gap stays even when the map is empty
    // and no cards are shown.
    Spacer(modifier = Modifier.height(40.dp))
}
