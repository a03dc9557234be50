/*
 * Renders the paywall's plan picker from a map of purchase packages keyed by plan id, and shows
 * nothing but a trailing spacer until that map is non-empty. Content stacks in this order: a card
 * for either the weekly plan or the 3-day trial, the PlanOptionContent section, and a lifetime
 * card. Selection lives in two caller-owned states. selectedPlan holds one of the ids used as map
 * keys, and trialEnabled switches the first card between its two plans. Clicks only write those
 * states, and recomposition then redraws labels, prices and borders from them.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.revenuecat.purchases.Package
import com.zentaro.conversai.R
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerTheme
import app.ui.modifier.clickableItem
import app.theme.AppFontFamily
import app.ui.theme.SelectedPlanBorderColor

@Composable
fun PaywallPlansContent(
    shimmerTheme: ShimmerTheme,
    packages: State<Map<String, Package>>,
    selectedPlan: MutableState<String>,
    trialEnabled: MutableState<Boolean>
) {
    // Don't show any plans until packages are loaded
    if (packages.value.isNotEmpty()) {
        // Weekly or free-trial plan row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
        ) {
            // The handler is keyed on the state holders rather than their values, so the same
            // lambda survives recompositions. It reads trialEnabled.value at click time: with the
            // trial on, a click selects monthly-3day-trial, and with it off, weekly. trialEnabled
            // itself is left unchanged here.
            val onDefaultPlanClick = remember(selectedPlan, trialEnabled) {
                { selectedPlan.value = if (trialEnabled.value) "monthly-3day-trial" else "weekly" }
            }
            // weight gives this card all of the outer row's width left after its padding, so it
            // spans the row minus 16dp on each side.
            Row(
                modifier = Modifier
                    .clickableItem(onDefaultPlanClick)
                    .weight(1f, fill = true)
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                    .border(
                        1.dp,
                        // Highlighted while the weekly plan or the trial is selected
                        if (selectedPlan.value != "weekly" && !trialEnabled.value) {
                            // The plain border is used only when the weekly plan isn't selected
                            // and the trial is off. For example, selectedPlan lifetime with
                            // trialEnabled false lands here.
                            MaterialTheme.colors.background
                        } else {
                            // This branch is also reached when trialEnabled is true, whatever
                            // selectedPlan holds, which is why the lifetime click turns the trial
                            // off.
                            SelectedPlanBorderColor
                        },
                        RoundedCornerShape(16.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title follows trialEnabled, not selectedPlan, so it switches as soon as
                // trialEnabled changes, even before this card is clicked.
                Text(
                    text = if (trialEnabled.value) {
                        "3-Day Free Trial"
                    } else {
                        // The weekly title comes from resources with a fixed English suffix
                        // appended.
                        stringResource(R.string.weekly) + " Access"
                    },
                    modifier = Modifier.padding(15.dp),
                    color = MaterialTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        lineHeight = 25.sp
                    )
                )
                Column(
                    modifier = Modifier.padding(top = 16.dp, end = 50.dp)
                ) {
                    // The package is picked by the same rule as the click handler, so the price
                    // shown is that of the plan a click here would select.
                    val pricePackage = if (trialEnabled.value) {
                        packages.value["monthly-3day-trial"]
                    } else {
                        packages.value["weekly"]
                    }
                    // Each step is a safe call, so a missing package or product leaves planText
                    // null instead of throwing.
                    val planText = pricePackage?.product?.price?.formatted
                    // With the trial on, the price is prefixed by "then", placing it after the
                    // free-trial title.
                    Text(
                        text = if (trialEnabled.value) {
                            "then $planText"
                        } else {
                            "$planText"
                        },
                        modifier = Modifier,
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                    // This unit label is the same in both cases; only the price line above changes
                    // with trialEnabled.
                    Text(
                        text = stringResource(R.string.per_week),
                        modifier = Modifier.padding(bottom = 15.dp),
                        color = MaterialTheme.colors.error,
                        textAlign = TextAlign.Center,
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

        // PlanOptionContent takes only the states directly, so shimmerTheme reaches it through
        // LocalShimmerTheme, which is provided only inside this block.
        CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
            // The same state objects are passed on, so writes made through them there are
            // reflected in both cards' borders and labels here on the next recomposition.
            PlanOptionContent(selectedPlan, trialEnabled, packages)
        }

        // Lifetime Access Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp)
        ) {
            // Besides selecting lifetime, this clears trialEnabled. Otherwise the first card's
            // border, which lights whenever the trial is on, would stay highlighted beside the
            // lifetime card, and its title would still show the trial.
            val onLifetimePlanClick = remember(selectedPlan, trialEnabled) {
                {
                    selectedPlan.value = "lifetime"
                    trialEnabled.value = false
                }
            }
            Row(
                modifier = Modifier
                    .clickableItem(onLifetimePlanClick)
                    .weight(1f, fill = true)
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                    .border(
                        1.dp,
                        if (selectedPlan.value == "lifetime") {
                            // This card is highlighted only by an exact match on lifetime;
                            // trialEnabled plays no part here.
                            SelectedPlanBorderColor
                        } else {
                            MaterialTheme.colors.background
                        },
                        RoundedCornerShape(16.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Lifetime Access",
                    modifier = Modifier.padding(15.dp),
                    color = MaterialTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        lineHeight = 25.sp
                    )
                )
                Column(
                    modifier = Modifier.padding(top = 16.dp, end = 50.dp)
                ) {
                    // The price is looked up directly by the lifetime key, independent of
                    // trialEnabled.
                    val price = packages.value["lifetime"]?.product?.price?.formatted
                    Text(
                        text = price.toString(),
                        modifier = Modifier,
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                    // This is a fixed English label, unlike the weekly card's per_week resource.
                    Text(
                        text = "One Time",
                        modifier = Modifier.padding(bottom = 15.dp),
                        color = MaterialTheme.colors.error,
                        textAlign = TextAlign.Center,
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

    // The spacer is emitted outside the isNotEmpty check, so it is present even while packages are
    // still empty.
    Spacer(modifier = Modifier.width(40.dp))
}
