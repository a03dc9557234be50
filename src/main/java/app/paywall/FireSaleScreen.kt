/*
 * Renders a full-screen paywall offer with a countdown and one purchase button, and reacts to
 * purchase results. FireSaleScreen owns the timer state and hands it to the list content, while
 * runFireSaleCountdown, started once when the screen enters composition, decrements that state and
 * calls onTimerEnd when it runs out. A tap on the deal button looks up the selected package in the
 * view model's products map and starts a RevenueCat purchase. A failure sets a local flag that
 * shows a toast; a true value on purchaseHelper.purchasedFlow marks the user pro, shows a welcome
 * toast and calls onDismiss. Back presses are consumed while the screen is shown.
 */
package app.paywall

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel
import kotlinx.coroutines.delay
import app.components.PrimaryButton
import toast.AppToast
import app.theme.AppFontFamily

/**
 * Shared do-nothing lambdas: NoOpAction is the default onDismiss, and IgnoreBack is the
 * BackHandler callback.
 */
private object NoOpAction : () -> Unit { override fun invoke() {} }
private object IgnoreBack  : () -> Unit { override fun invoke() {} }

/**
 * Draws one benefit line: a fixed teal check icon followed by the given text, with 8 dp between
 * them and 6 dp of vertical padding.
 */
@Composable
fun ProBenefitRow(text: String) {
    Row(
        modifier = Modifier.padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.done),
            contentDescription = null,
            tint = Color(0xFF00C6A0),
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = AppFontFamily,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

/**
 * Counts hours and minutes down by one minute per real second, writing into the passed states so
 * their readers recompose. From 1:59 it reaches 1:00 after 59 ticks, 0:59 on tick 60 and 0:00 on
 * tick 119, then calls onTimerEnd on tick 120, about two minutes in all. A negative value in
 * either state ends the loop without calling onTimerEnd, and cancelling the calling coroutine
 * stops it at delay.
 */
private suspend fun runFireSaleCountdown(onTimerEnd: () -> Unit,hours: MutableState<Int>,minutes: MutableState<Int>) {
    while (true) {
        if (minutes.value < 0 || hours.value < 0) break
        delay(1000)
        // When minutes reach zero, an hour is borrowed and minutes wrap to 59; at 0:00 the
        // countdown finishes instead.
        if (minutes.value == 0) {
            if (hours.value == 0) { onTimerEnd(); break }
            hours.value -= 1
            minutes.value = 59
        } else minutes.value -= 1
    }
}

/**
 * Fire sale modal-like page.
 */
@Composable
fun FireSaleScreen(
    purchaseHelper: PurchaseHelper,
    onDismiss: () -> Unit = NoOpAction,
    model: UpgradeViewModel = hiltViewModel(),
    onTimerEnd: () -> Unit
) {
    // collectAsState takes no initial value here, so purchasedFlow is a StateFlow and its current
    // value is used at once.
    val purchased by purchaseHelper.purchasedFlow.collectAsState()
    val context = LocalContext.current
    // Kept as a State object rather than a delegated value, so the click handler reads the map as
    // it is at tap time.
    val products = model.products.collectAsState()
    val scope = rememberCoroutineScope()

    // Package identifier bought by the deal button
    val selectedPlanId = remember { mutableStateOf("firesale-annual") }

    // purchased effects
    LaunchedEffect(purchased) {
        // This reruns whenever purchased changes and acts only on true.
        if (purchased) {
            // The pro flag is written before the toast and onDismiss, so it is set before the
            // screen is closed.
            model.setProVersionUseCase(true)
            AppToast.make(context, context.resources.getString(R.string.welcome_to_pro_version), 1, true).show()
            onDismiss()
        }
    }

    var purchasedSuccess by remember { mutableStateOf(false) }
    // Set by the purchase error callback, then read and cleared during the next composition.
    var purchaseFailed   by remember { mutableStateOf(false) }

    if (purchasedSuccess) {
        AppToast.make(context, context.resources.getString(R.string.welcome_to_pro_version), 1, true).show()
        purchasedSuccess = false
    }
    // The flag is cleared right after the toast, so the following recomposition skips this block
    // and the toast shows once per failure.
    if (purchaseFailed) {
        AppToast.make(context, context.resources.getString(R.string.pro_version_not_purchased), 3, true).show()
        purchaseFailed = false
    }

    // Timer state (1:59)
    val timerHours = remember { mutableStateOf(1) }
    val timerMinutes = remember { mutableStateOf(59) }

    // Start ticking timer on first composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the countdown starts once and keeps the onTimerEnd captured at first
        // composition. It is cancelled when the screen leaves composition.
        runFireSaleCountdown(onTimerEnd,timerHours,timerMinutes )
    }

    // Always enabled with an empty callback, so system back is consumed and does nothing here.
    BackHandler(enabled = true, onBack = IgnoreBack)

    // BottomCenter alignment pins the action Column over the bottom of the scrolling list, and its
    // opaque background hides the list content behind it.
    Box(Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.BottomCenter
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            item{
                // Receives the state holders rather than their values, so each tick is read inside
                // that content.
                FireSaleItemContent(timerHours, timerMinutes)
            }
            item{
                LargeSpacerComposables.largeSpacerContent(this)
            }
        }
        // Bottom sticky actions
        Column(
            modifier = Modifier

                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(MaterialTheme.colorScheme.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The struck-through price and the current price are fixed strings, not taken from
            // products.
            Row(modifier = Modifier.padding(top = 4.dp)) {
                Text(
                    "$99.99 ",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium.copy(textDecoration = TextDecoration.LineThrough)
                )
                Text(
                    "$49.99 Per Year",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            PrimaryButton({
                // Read at tap time, so a change to selectedPlanId applies to the next tap.
                val planId = selectedPlanId.value
                // The tap does nothing if no activity is found from the context, or if products
                // has no entry for planId yet.
                val activity = context.findActivity() ?: return@PrimaryButton
                val pkg = products.value[planId] ?: return@PrimaryButton
                val params = PurchaseParams.Builder(activity, pkg).build()
                // A failure shows the not-purchased toast. The collector receives the plan id and
                // onDismiss for the success path.
                Purchases.sharedInstance.purchaseWith(params, { _, _ -> purchaseFailed = true }, ProEntitlementCollector(context, products, model, planId,onDismiss ,scope))
            },
                "Grab This Deal"
            )
            // Declining calls onTimerEnd, the same exit as the countdown expiring, not onDismiss.
            Text(
                text = "No, I'll Pass",
                color = MaterialTheme.colorScheme.onBackground,
                fontFamily = AppFontFamily,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .clickable { onTimerEnd()}
                    .padding(top = 6.dp, bottom = 18.dp)
            )
            Row(
                modifier = Modifier.padding(bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.shield_done),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.size(20.dp)
                )
                // The label comes from string resources, while the prices above are literals.
                Text(
                    text = stringResource(R.string.secured_by_google_play),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        lineHeight = 25.sp
                    ),
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }
}
