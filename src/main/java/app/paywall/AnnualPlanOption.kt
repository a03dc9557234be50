/*
 * Draws the annual subscription card of a paywall and makes it selectable. Tapping anywhere on it
 * writes "annual" into the shared selectedPlan state and sets annualSelected to true. The card's
 * border colour reads selectedPlan, so any writer of that state changes the highlight on the next
 * recomposition, including SelectLifetimePlan, which writes "lifetime" and false. The yearly price
 * and a weekly figure both come from the package stored under the key "annual", and a savings
 * badge sits over the card's top-right corner.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.revenuecat.purchases.Package
import com.zentaro.conversai.R
import app.ui.input.onTap
import app.ui.layout.cardContent
import app.theme.AppFontFamily
import app.ui.theme.Highlight
import androidx.compose.ui.res.stringResource

/**
 * The caller creates and holds the three state objects, and this function both reads and writes
 * them. Callers must therefore pass the same instances to every plan option, or the highlights
 * will not stay in step.
 */
@Composable
fun AnnualPlanOption(
    selectedPlan: MutableState<String>,
    annualSelected: MutableState<Boolean>,
    packages: State<Map<String, Package>>
) {
    // Border color of the card: highlighted while the annual plan is selected
    val selectedColor = if (selectedPlan.value == "annual") Highlight else MaterialTheme.colors.background

    // The tap handler sits on the outer Box, so it covers the card and the badge alike. It writes
    // both state values in one step so they cannot disagree. TopEnd alignment places the later
    // badge Text over the card's top-right corner.
    Box(modifier = Modifier
        .padding(horizontal = 16.dp)
        .onTap(onClick = {
            selectedPlan.value = "annual"
            annualSelected.value = true
        }
        ),
        contentAlignment = Alignment.TopEnd
    )  {


        // The border keeps a fixed 2dp width and the same 16dp radius as the card shape. Only its
        // colour changes with selection, so the layout never moves.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, selectedColor, RoundedCornerShape(16.dp)),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.surface
        ) {
            Row(
                modifier = Modifier.cardContent(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(
                        text = stringResource(R.string.yearly) + " Access",
                        color = MaterialTheme.colors.onPrimary,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )

                    // The safe-call chain yields null while packages has no "annual" entry, for
                    // example before offerings load. The line then reads " Per Year" with no
                    // price.
                    val productannual = packages.value["annual"]?.product?.price?.formatted

                    Text(
                        text = "${productannual ?: ""} Per Year",
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                }

                Column(
                    modifier = Modifier.padding(top = 16.dp, end = 50.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {

                    // Gets the same nullable price as the yearly line. The Elvis operator turns a
                    // null result into empty text, so the column keeps its place.
                    Text(
                        text = formatWeeklyPrice(packages.value["annual"]?.product?.price) ?: "",
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        )
                    )
                    // Bottom padding of 15dp, together with the column's 16dp top padding, sets
                    // the vertical room for the weekly pair inside the card.
                    Text(
                        text = stringResource(R.string.per_week),
                        color = MaterialTheme.colors.error,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily,
                            lineHeight = 25.sp
                        ),
                        modifier = Modifier.padding(bottom = 15.dp)
                    )
                }
            }
        }

        // Savings badge drawn over the card's corner
        Text(
            text = stringResource(R.string.save60),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                lineHeight = 25.sp
            ),
            modifier = Modifier
                .background(Highlight, RoundedCornerShape(0.dp, 16.dp, 0.dp, 10.dp))
                .padding(horizontal = 10.dp, vertical = 5.dp)
        )
    }
}
