/*
 * Composes the fire-sale panel as one centred column: a title, a discount line built from the app
 * name and pro string resources, a countdown read from the hours and minutes states, and three
 * benefit rows. The composable only reads the two states, so whatever updates them drives the
 * countdown, and each change recomposes the countdown text.
 */
package app.paywall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import com.zentaro.conversai.R

/**
 * Fire-sale offer: headline, the running countdown from the two timer states, and what PRO includes.
 */
@Composable
fun FireSaleItemContent(hours: MutableState<Int>, minutes: MutableState<Int>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 60.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Fire Sale",
            color = MaterialTheme.colorScheme.onBackground,
            fontFamily = AppFontFamily,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "50% off ${stringResource(R.string.app_name)} ${stringResource(R.string.pro)}",
            color = MaterialTheme.colorScheme.onBackground,
            fontFamily = AppFontFamily,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp)
        )
        Text(
            text = "Offer ends in",
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = AppFontFamily,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = 30.dp)
        )
        // Minutes are padded to two digits and hours are not, so 5 and 7 show as 5:07 and 12 and
        // 30 show as 12:30; format uses the default locale.
        Text(
            text = "%d:%02d".format(hours.value, minutes.value),
            color = MaterialTheme.colorScheme.onBackground,
            fontFamily = AppFontFamily,
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(30.dp))
        // The inner column wraps its widest row and is centred by the outer alignment, while its
        // rows line up at their start edge.
        Column {
            ProBenefitRow("Unlimited Messages")
            ProBenefitRow("Unlock All Features")
            ProBenefitRow(stringResource(R.string.powered_by_chat_gpt))
        }
    }
}
