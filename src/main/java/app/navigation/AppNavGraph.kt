/*
 * Builds the app's one navigation graph: each route string maps to a full screen or a bottom
 * sheet, and every screen gets the same NavHostController to move on from there. The transition
 * objects look at the route of the entry being left or entered to pick a slide, so they only work
 * while their strings match the routes declared here exactly. The bottom padding follows the
 * bottom bar flag, and darkMode and purchaseHelper are passed only to the screens that take them.
 */
package app.navigation

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.navDeepLink
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import app.paywall.PurchaseHelper

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun AppNavGraph(navController: NavHostController, bottomBarState: MutableState<Boolean>, darkMode: MutableState<Boolean>, purchaseHelper: PurchaseHelper) {
    // The target is 56.dp while bottomBarState is true and 0.dp while it is false, so flipping the
    // flag moves the graph's bottom padding over 400 ms instead of jumping.
    val bottomBarHeight by animateDpAsState(
        targetValue = if (bottomBarState.value) 56.dp else 0.dp,
        animationSpec = tween(400)
    )

    // splash_screen is the first entry on the back stack. Under the accompanist library, the
    // bottomSheet routes only show as sheets if this controller was built with a bottom sheet
    // navigator.
    NavHost(
        navController = navController,
        startDestination = "splash_screen",
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.primaryVariant,
                shape = RectangleShape
            )
            .padding(bottom = bottomBarHeight)
    ) {

        bottomSheet(route = "delete_history_screen") {
            DeleteHistorySheetContent(navController = navController)
        }

        bottomSheet(route = "logout_screen") {
            LogoutSheetContent(navController = navController)
        }

        composable(route = "welcome_screen") {
            WelcomeScreenContent(navController = navController)
        }
        composable(route = "splash_screen") {
            // Some screens are built as function objects and then called with this scope and the
            // back stack entry, while others are plain composables called directly.
            SplashRouteContent(navigator = navController)(this, it)
        }

        bottomSheet(route = "choose_scan_type_screen") {
            ChooseScanTypeSheetContent(navigator = navController)(this, it)
        }

        bottomSheet(route = "choose_media_screen") {
            ChooseMediaSheetContent(navController = navController)(this, it)
        }

        bottomSheet(route = "link_summarize_screen") {
            SummarizeSheetContent(navController = navController)(this, it)
        }

        // enterTransition runs when the camera is opened, and popExitTransition runs when it is
        // popped, as OcrResultHandler and NavigateBackAction both do.
        composable(
            route = "camera_screen",
            enterTransition = CameraScreenEnterTransition,
            popExitTransition = CameraScreenPopExitTransition
        ) {
            CameraScreenContent(navController = navController)
        }

        composable(
            route = "start_chat_screen",
            exitTransition = ChatScreenExitTransition,
            popEnterTransition = ChatEnterTransitionProvider
        ) {
            StartChatScreenContent(
                viewModel = purchaseHelper,
                navigator = navController
            )(this, it)
        }

        // All arguments are optional query parameters. The navigators shown fill name, role,
        // examples and sometimes id or defaultText.
        composable(
            route = "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}",
            enterTransition = StartChatOrHistoryEnter,
            popEnterTransition = RouteEnterTransition,
            popExitTransition = ChatRouteTransitionSelector
        ) {
            // The route pattern string must stay identical to the one compared in
            // ChatEnterTransitionProvider and SettingsTransitionSelector, because
            // destination.route holds this pattern rather than the filled-in values.
            ChatScreenContent(navController = navController)
        }

        // Because popEnterTransition reuses ChatEnterTransitionProvider, this screen slides back
        // in when chat is popped, and ChatRouteTransitionSelector gives chat a matching exit
        // toward this route.
        composable(
            route = "ai_assistants_screen",
            enterTransition = ChatComposableEnter,
            exitTransition = ChatComposableExit,
            popEnterTransition = ChatEnterTransitionProvider
        ) {
            AiAssistantsComposable(navController)
        }

        composable(
            route = "research_ai_screen",
            exitTransition = ChatScreenExitTransition,
            popEnterTransition = ChatEnterTransitionProvider
        ) {
            ResearchScreenContent(navController)
        }

        composable(route = "history_screen") {
            HistoryScreenContent(navController)
        }

        composable(
            route = "settings_screen",
            exitTransition = LanguagesScreenExitTransition,
            popEnterTransition = LanguagesComposableEnter
        ) {
            // darkMode is passed as the MutableState itself rather than its current value, so the
            // settings screen can both read it and set it.
            SettingsScreenContent(
                enabled = darkMode,
                navigator = navController,
                viewModel = purchaseHelper
            )(this, it)
        }

        composable(
            route = "languages_screen",
            exitTransition = SettingsScreenTransition,
            popExitTransition = SettingsScreenExitTransition
        ) {
            LanguagesScreenContent(navController)(this, it)
        }

        composable(
            route = "sign_in",
            enterTransition = SettingsEnterTransitionProvider,
            popExitTransition = SettingsExitTransitionProvider
        ) {
            SignInScreenContent(navController = navController)
        }

        composable(
            route = "upgrade_screen",
            enterTransition = SettingsOrChatEnter,
        ) {
            PaywallScreenContent(
                paywall = purchaseHelper,
                navController = navController
            )(this, it)
        }

        // The deep link built by FiresaleDeepLinkBuilder can open this screen as well as its route
        // can, and its slide in depends on which route it came from.
        composable(
            route = "firesale_screen",
            deepLinks = listOf(
                navDeepLink(FiresaleDeepLinkBuilder)
            ),
            enterTransition = SettingsTransitionSelector,
        ) {
            FireSaleScreenContent(
                chatState = purchaseHelper,
                navController = navController
            )
        }
    }
}
