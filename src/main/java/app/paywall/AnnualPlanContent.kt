/*
 * Draws the annual plan row: a left column with a yearly title and the annual package's formatted
 * yearly price, and a right column with a weekly price over a per-week caption. Both prices come
 * from the same "annual" entry of the packages map. The row recomposes whenever that State
 * changes, and it shows blank prices until the entry exists.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifiers.planRowModifier
import app.theme.AppFontFamily
import com.revenuecat.purchases.Package
import com.zentaro.conversai.R

@Composable
fun AnnualPlanContent(packages: State<Map<String, Package>>) {
    // Theme slots serve as text colours: onPrimary for the title, onBackground for both prices and
    // error for the per-week caption.
    val titleColor = MaterialTheme.colors.onPrimary
    val priceColor = MaterialTheme.colors.onBackground
    val captionColor = MaterialTheme.colors.error

    Row(modifier = Modifier.planRowModifier()) {
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // The " Access" suffix is a literal string appended to the text from the resource.
            val yearlyText = stringResource(R.string.yearly) + " Access"
            Text(
                text = yearlyText,
                color = titleColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                )
            )

            // Falls back to an empty price while the annual package is not available
            val pricePerYear = packages.value["annual"]?.product?.price?.let { price ->
                "${price.formatted}"
            } ?: ""
            // When the annual package is missing, this still renders " Per Year" with an empty
            // price in front of it.
            Text(
                text = "$pricePerYear Per Year",
                color = priceColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                )
            )
        }

        // This column is vertically centred, and its top padding lowers its text relative to the
        // left column.
        Column(
            modifier = Modifier.padding(top = 16.dp, end = 50.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Reads the same annual price as the yearly text and receives null when the package,
            // product or price is absent. A null result is shown as an empty string.
            val weeklyPrice = formatWeeklyPrice(packages.value["annual"]?.product?.price)
            Text(
                text = weeklyPrice ?: "",
                color = priceColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                )
            )
            // Only this last text has bottom padding, which gives the row its lower spacing.
            Text(
                text = stringResource(R.string.per_week),
                modifier = Modifier.padding(bottom = 15.dp),
                color = captionColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = AppFontFamily,
                    lineHeight = 25.sp
                )
            )
        }
    }
}
