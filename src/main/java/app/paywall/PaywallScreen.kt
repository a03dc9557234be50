/*
 * Renders a full-screen subscription paywall: a scrolling list of header, plan cards and feature
 * sections, with a purchase button and security note pinned at the bottom. The selected plan key
 * and free-trial flag live in remembered state shared by both plan sections and the button, so a
 * choice made in either section changes the button label and what gets bought. Products are
 * fetched from the view model once, on first composition, and read as a map keyed by plan name.
 * Pressing the button starts a RevenueCat purchase for the selected key. When purchaseHelper's
 * purchased flow turns true, the screen marks the user pro, shows a toast and calls onPurchased.
 */
package app.paywall

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.purchaseWith
import com.zentaro.conversai.R
import app.components.PrimaryButton as StyledButton
import kotlinx.coroutines.launch
import com.valentinilk.shimmer.defaultShimmerTheme
import androidx.compose.ui.graphics.BlendMode
import com.zentaro.conversai.ui.upgrade.UpgradeViewModel
import theme.appFontFamily
import toast.AppToast as CustomToast

/**
 * onFireSale defaults to the same callback as onDismiss, so callers that pass only onDismiss get
 * that behaviour for both.
 */
@Composable
fun PaywallScreen(
    purchaseHelper: PurchaseHelper,
    onPurchased: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onRestore: () -> Unit = {},
    onFireSale: () -> Unit = onDismiss,
    model: UpgradeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val isPurchased by purchaseHelper.purchasedFlow.collectAsState()
    // Kept as a State rather than delegated so the same holder can be passed to the child sections
    // and read at click time through getPackages.
    val products = model.products.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // The Unit key runs this once per entry into composition. The fetch is launched in
    // viewModelScope, so it keeps going even if this composable leaves composition first.
    LaunchedEffect(Unit){
        model.viewModelScope.launch {
            model.fetchProducts()
        }
    }

    // Starts on the "annual" key. The click handler looks this string up in the products map, so
    // it must match a map key, or pressing the button does nothing.
    val selectedPlan = remember { mutableStateOf("annual") }
    val freeTrialSelected = remember { mutableStateOf(false) }
    // Copies the view model's value only at first composition; this code does not update it
    // afterwards.
    val isRestoring = remember { mutableStateOf(model.isRestoring.value) }

    // Keyed on isPurchased, so it reruns each time the flag changes but acts only when it becomes
    // true.
    LaunchedEffect(isPurchased) {
        if (isPurchased) {
            model.setProVersionUseCase.invoke(true)
            CustomToast.makeText(context, context.getString(R.string.welcome_to_pro_version), 1, true).show()
            onPurchased()
        }
    }

    val welcomeToProVersion = remember { mutableStateOf(false) }
    if (welcomeToProVersion.value) {
        CustomToast.makeText(context, context.getString(R.string.welcome_to_pro_version), 1, true).show()
        welcomeToProVersion.value = false
    }

    // Set to true by the purchase error callback below. It is also handed to the header as
    // trialState, so the header can read or set it too.
    val showPurchaseError = remember { mutableStateOf(false) }
    // The toast is shown during composition and the flag is reset at once. The reset causes one
    // more recomposition, which skips this branch, so each error gives one toast.
    if (showPurchaseError.value) {
        CustomToast.makeText(context, context.getString(R.string.pro_version_not_purchased), 3, true).show()
        showPurchaseError.value = false
    }

    // With the 1000 ms delay below, each sweep takes a full second and a new one starts every two
    // seconds.
    val durationMillis = 1000
    val shimmerTheme = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, delayMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        shaderColors = listOf(Color.White.copy(alpha = 0.0f), Color.White.copy(alpha = 0.4f), Color.White.copy(alpha = 0.0f)),
        // The band is drawn over the card (the default DstIn would mask the card with these colours).
        blendMode = BlendMode.SrcAtop,
        shimmerWidth = 150.dp
    )

    // An empty handler consumes the system back press, so the screen can only be left through the
    // header callbacks or a purchase.
    BackHandler(enabled = true) {
        // Disable back
    }

    // BottomCenter alignment places the button column over the bottom of the list instead of after
    // it.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.primaryVariant),
        contentAlignment = Alignment.BottomCenter
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            item {
                PaywallHeader(
                    trialState = showPurchaseError,
                    closeHidden = isRestoring,
                    viewModel = model,
                    onDismiss = onDismiss,
                    onRestore = onRestore,
                    onFireSale = onFireSale
                )
            }
            item {
                // Gets the same selectedPlan and freeTrialSelected holders as PlanOptionsItem, so
                // both sections stay in step.
                PaywallPlansContent(shimmerTheme, products, selectedPlan, freeTrialSelected)
            }
            item {
                UpgradeScreenContent.unlimitedFeaturesItemLambda(this)
            }
            item {
                UpgradeScreenContent.socialProofItemLambda(this)
            }
            item {
                UpgradeScreenContent.includedFeaturesItemLambda(this)
            }
            item {
                UpgradeScreenContent.successStoriesItemLambda(this)
            }
            item {
                PlanOptionsItem(shimmerTheme, products, selectedPlan, freeTrialSelected)
            }
            item {
                UpgradeScreenContent.footerItemLambda(this)
            }
            item {
                UpgradeScreenContent.bottomSpacerItemLambda(this)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(MaterialTheme.colors.primaryVariant),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A new listener is built on each press, carrying the selected key as its analytics
            // source. If no activity is found, or the key is missing from the current products
            // map, the press does nothing.
            StyledButton(
                onClick = {
                    val selected = getSelectedPlan(selectedPlan)
                    val listener = ProEntitlementListener(
                        analyticsSource = selected,
                        context = context,
                        viewModelface = model,
                        onUpgradeDone = onPurchased,
                        packagesState = products,
                        coroutineScope = coroutineScope
                    )

                    context.findActivity()?.let { activity ->
                        getPackages(products)[selected]?.let { packageToPurchase ->
                            val purchaseParams = PurchaseParams.Builder(activity, packageToPurchase).build()
                            // Failures go to the lambda, which raises the error-toast flag.
                            // Success results go to the listener.
                            Purchases.sharedInstance.purchaseWith(purchaseParams, { _, _ -> showPurchaseError.value = true }, listener)
                        }
                    }
                },
                text = if (isFreeTrialSelected(freeTrialSelected)) "Start Free Trial" else "Continue"
            )

            Row(
                modifier = Modifier
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.shield_done),
                    contentDescription = null,
                    modifier = Modifier
                        .size(35.dp)
                        .padding(5.dp),
                    tint = MaterialTheme.colors.onBackground
                )
                // Follows the same free-trial flag as the button label, so the two texts change
                // together.
                Text(
                    text = if (isFreeTrialSelected(freeTrialSelected)) "No Payment Now" else stringResource(
                        R.string.secured_by_google_play
                    ),
                    modifier = Modifier.padding(start = 5.dp),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        lineHeight = 25.sp
                    )
                )
            }
        }
    }
}

/**
 * Reads the holder's current value. When called during composition, that read subscribes the
 * caller to later changes.
 */
fun isFreeTrialSelected(freeTrialSelected: androidx.compose.runtime.MutableState<Boolean>) = freeTrialSelected.value

/**
 * Divides a yearly-style amount into a weekly figure. For example, amountMicros 51_990_000 gives
 * 51.99 units, then 51.99 / 52 ≈ 0.9998, which formats as "$1.00". The dollar sign is literal, and
 * String.format uses the default locale, so the decimal separator can change. A null price returns
 * null.
 */
fun formatWeeklyPrice(weeklyPrice: Price?): String? {
    return if (weeklyPrice !== null) {
        val weeksPerYear = 52
        val microToUnitConvert = 1000000.0
        val packagePrice = weeklyPrice.amountMicros / microToUnitConvert
        val pricePerWeek = packagePrice / weeksPerYear
        String.format("$%.2f", pricePerWeek)
    } else {
        null
    }
}
/**
 * Returns the map held at the moment of the call. The click handler calls this, so a press always
 * sees the latest fetched products.
 */
fun getPackages(packagesState: androidx.compose.runtime.State<Map<String, Package>>) = packagesState.value
/**
 * Returns the current plan key, for example "annual", which is used both as the product map key
 * and as the analytics source.
 */
fun getSelectedPlan(selectedPlan: androidx.compose.runtime.MutableState<String>) = selectedPlan.value
