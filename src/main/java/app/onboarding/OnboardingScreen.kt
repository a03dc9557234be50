/*
 * Hosts a four-page onboarding pager over a cropped background image with a gradient, followed by
 * a page indicator and a footer that changes on the last page. OnboardingScreen owns the pager
 * state, a coroutine scope and a notification-granted flag, and it shares the first two with
 * OnboardingFooter. The footer either scrolls one page forward or calls onLastPage. On page 3 the
 * footer is replaced by a button that requests POST_NOTIFICATIONS through an activity-result
 * launcher while the flag is false, and that pops onboarding and navigates to the chat route once
 * the flag is true. Taps on the first page's legal text are mapped to URIs through string
 * annotations.
 */
package app.onboarding

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.components.PrimaryButton
import app.theme.InactiveIndicatorColor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zentaro.conversai.R
import com.zentaro.conversai.ui.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The footer reads the page position only from pagerState, so the same composable serves every
 * page. It needs a scope that outlives a single click, because the page animation suspends.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingFooter(
    modifier: Modifier,
    pagerState: PagerState,
    scope: CoroutineScope,
    onLastPage: () -> Unit
) {
    // With the pager's count of 4, lastPage is 3; it decides both the button label and whether a
    // tap finishes or advances.
    val lastPage = pagerState.pageCount - 1
    // The handler is captured during composition because the ClickableText onClick lambda runs
    // outside composition and cannot read a composition local there.
    val uriHandler = LocalUriHandler.current
    // Each link is marked by a string annotation whose tag names it and whose item is the URI
    // opened on tap.
    val legalText = buildAnnotatedString {
        append("By continuing to use Sheets AI, you confirm that you acknowledge and accept our ")
        // The annotation range starts at the text's current length, so it begins exactly where
        // "Privacy Policy" is appended, after the opening sentence.
        pushStringAnnotation(tag = "PrivacyPolicy", annotation = "https://your_privacy_policy_url")
        // withStyle pushes and pops its own span style around the block. That stack is separate
        // from the annotation, which stays open until the explicit pop below.
        withStyle(SpanStyle(color = MaterialTheme.colors.primary, textDecoration = TextDecoration.Underline)) {
            append("Privacy Policy")
        }
        // pop() closes the annotation so " and " and the following text are not part of the link.
        pop()
        append(" and ")
        // This follows the same push, styled append, pop sequence as the first link. Without the
        // pop, this annotation would run on to the end of the text and also cover the closing
        // period.
        pushStringAnnotation(tag = "TermsOfUse", annotation = "https://your_terms_of_use_url")
        withStyle(SpanStyle(color = MaterialTheme.colors.primary, textDecoration = TextDecoration.Underline)) {
            append("Terms of Use")
        }
        pop()
        // The closing period is appended after both pops, so a tap on it finds no annotation.
        append(".")
    }
    // visible is the constant true, so this wrapper always shows its content. Only the inner
    // AnimatedVisibility reacts to page changes.
    AnimatedVisibility(
        visible = true,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both the label and the action compare currentPage with lastPage on every
            // recomposition, so they stay in step while the pager moves.
            PrimaryButton(
                onClick = {
                    if (pagerState.currentPage == lastPage) {
                        // Finishing is left entirely to the caller. OnboardingScreen passes
                        // StartChatAction(navController) here.
                        onLastPage()
                    } else {
                        // animateScrollToPage suspends, so it runs in the screen's scope; this
                        // branch only runs below lastPage, so the target page always exists.
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    }
                },
                text = if (pagerState.currentPage == lastPage) "Finish" else "Continue"
            )
            // The legal links are only shown on the first page
            AnimatedVisibility(
                visible = pagerState.currentPage == 0,
                modifier = Modifier.fillMaxWidth()
            ) {
                // A zero-width range at the tapped offset returns only annotations covering that
                // character; taps outside both links find none and do nothing.
                ClickableText(
                    text = legalText,
                    onClick = { offset ->
                        legalText.getStringAnnotations(start = offset, end = offset)
                            .firstOrNull()
                            ?.let { uriHandler.openUri(it.item) }
                    }
                )
            }
        }
    }
}

/**
 * Composes the pager, indicator and footer in one column over a layered background. navController
 * is handed both to the page-3 Maybe Later callback and to the last-page button.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingScreen(navController: NavHostController, model: OnboardingViewModel = hiltViewModel()) {
    // The same state object goes to the pager, the indicator and the footer. A swipe or a
    // button-driven scroll therefore updates all three together.
    val pagerState = rememberPagerState()
    // Coroutines launched from this scope by the footer scroll or the last-page button are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // remember keeps the first check across recompositions; afterwards only the launcher result
    // updates it.
    val notificationsGranted = remember {
        // Example: on API 32 the version test is true and short-circuits, so the flag starts true
        // and the last page shows "Continue" straight away. On API 33 and above, the self-check
        // decides.
        mutableStateOf(
            // Before Android 13 there is no notification permission to ask for.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        )
    }
    // Writing the result into state recomposes the last-page button, switching its label from
    // "Allow" to "Continue".
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted: Boolean ->
            notificationsGranted.value = isGranted
        }
    )
    // Children are drawn in order: image, then gradient, then content on top.
    Box {
        // Crop scales the image to cover the whole screen while keeping its aspect ratio, and cuts
        // off whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.manger),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Gradient overlay fading the background image out
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .fillMaxHeight()
                .background(Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.background)))
        )
        // The column stacks the pager, the indicator and then either the footer or the last-page
        // button, from top to bottom.
        Column(modifier = Modifier.fillMaxSize()) {
            // The count of 4 must match the page branches below and the page-3 check that swaps
            // the footer. The pager takes the height the indicator and the footer leave.
            HorizontalPager(
                count = 4,
                modifier = Modifier.weight(1f).padding(10.dp),
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically
            ) { page: Int ->
                when (page) {
                    // Each page index maps to one content composable. The when has no else branch,
                    // so an index outside 0 to 3 would render an empty page.
                    0 -> {
                        GenerateFormulaScreen()
                    }
                    1 -> {
                        ExplainFormulaScreen()
                    }
                    2 -> {
                        WriteScriptsScreen()
                    }
                    3 -> {
                        // Maybe Later receives the same StartChatAction as the footer's finish
                        // path, so it leaves onboarding without asking for the permission.
                        NotificationPermissionPage(
                            maybeLaterClicked = StartChatAction(navController)
                        )
                    }
                }
            }

            // The indicator draws one dot per page and highlights the current page from the shared
            // pager state, so it follows swipes and button scrolls alike.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(1.dp),
                activeColor = MaterialTheme.colors.primary,
                inactiveColor = InactiveIndicatorColor
            )

            // On the last page the footer is replaced: without permission, a tap requests it; once
            // granted, a tap navigates.
            if (pagerState.currentPage == 3) {
                // Unlike the footer, this button never scrolls the pager and shows no legal text.
                // Its only jobs are asking for the permission and leaving onboarding.
                PrimaryButton(
                    onClick = {
                        scope.launch {
                            // The flag is read inside the coroutine when it runs, so a launcher
                            // result that has already arrived is respected.
                            if (notificationsGranted.value) {
                                // Popping first takes this screen off the back stack, so Back from
                                // the chat screen does not return to onboarding.
                                navController.popBackStack()
                                // The route string must match a destination declared in the
                                // navigation graph. NavController throws if no destination
                                // matches.
                                navController.navigate("start_chat_screen")
                            } else {
                                // A denied result leaves the flag false and the label at "Allow".
                                // A later tap launches the request again, and the system may then
                                // answer without showing a dialog.
                                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    },
                    text = if (notificationsGranted.value) "Continue" else "Allow"
                )
            } else {
                // The footer appears only on pages 0 to 2, where its button reads "Continue" and
                // scrolls one page forward.
                OnboardingFooter(
                    modifier = Modifier.padding(1.dp),
                    pagerState = pagerState,
                    scope = scope,
                    onLastPage = StartChatAction(navController)
                )
            }
        }
    }
}
