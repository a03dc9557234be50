package app.navigation

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.navDeepLink
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.material.bottomSheet
import app.paywall.PurchaseHelper

/**
 * Hosts every destination. Transition providers compare route strings exactly, so renaming a route
 * here also means editing those comparisons.
 */
@Composable
fun AppNavGraph(navController: NavHostController, bottomBarState: f1.r1_2<Boolean>, darkMode: f1.r1_2<Boolean>, purchaseHelper: PurchaseHelper) {
    // The space for the bottom bar animates between 56 dp and 0 dp over 400 ms, matching the slide
    // duration.
    val bottomBarHeight by animateDpAsState(
        targetValue = if (bottomBarState.value) 56.dp else 0.dp,
        animationSpec = tween(400)
    )

    // The animated height is applied as bottom padding, so content ends above the bar while it is
    // shown. splash_screen is the first entry on the back stack.
    AnimatedNavHost(
        navController = navController,
        startDestination = "splash_screen",
        modifier = Modifier
            .background(
                color = b1.h_2.a_5.current.b(),
                shape = RectangleShape
            )
            .padding(bottom = bottomBarHeight)
    ) {

        // bottomSheet destinations display only when navController carries a BottomSheetNavigator
        // and the host sits inside a ModalBottomSheetLayout.
        bottomSheet(route = "delete_history_screen") {
            BottomSheetComposable(navController = navController)
        }

        bottomSheet(route = "logout_screen") {
            ActionBottomSheet(navController = navController)
        }

        composable(route = "welcome_screen") {
            ChatInfoComposable(navController = navController)
        }
        composable(route = "splash_screen") {
            ContentScreenRoute(navController = navController)
        }

        bottomSheet(route = "choose_scan_type_screen") {
            BottomSheetScreenContent(navController = navController)
        }

        bottomSheet(route = "choose_media_screen") {
            ActionSheetContent(navController = navController)
        }

        bottomSheet(route = "link_summarize_screen") {
            SummarizeSheetContent(navController = navController)
        }

        // The camera hands OCR text back to the previous entry under the key ocr before popping.
        composable(
            route = "camera_screen",
            enterTransition = ChatWithDefaultMessageTransition,
            popExitTransition = ChatMessageDefaultTransitionProvider
        ) {
            CameraScreenContent(navController = navController)
        }

        composable(
            route = "start_chat_screen",
            enterTransition = ChatEnterTransitionBuilder,
            exitTransition = ChatExitTransitionBuilder,
            popEnterTransition = ChatSlideBuilder
        ) {
            ChatRouteContent(
                viewModel = purchaseHelper,
                navigator = navController
            )
        }

        // All arguments are optional query parameters. The navigators shown fill name, role,
        // examples and sometimes id, and never defaultText.
        composable(
            route = "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}",
            enterTransition = StartChatOrHistoryEnter,
            exitTransition = StartChatOrHistoryExit,
            popEnterTransition = RouteEnterTransition,
            popExitTransition = ChatRouteTransitionSelector
        ) {
            ChatPromptComposable(navController = navController)
        }

        composable(
            route = "ai_assistants_screen",
            enterTransition = ChatComposableEnter,
            exitTransition = ChatComposableExit,
            popEnterTransition = ChatComposablePopEnter
        ) {
            AiAssistantsComposable(navController)
        }

        composable(
            route = "research_ai_screen",
            enterTransition = ResearchComposableEnter,
            exitTransition = ChatScreenExitTransition,
            popEnterTransition = ChatEnterTransitionProvider
        ) {
            ResearchScreenContent(navController)
        }

        // No transitions are given, so history_screen uses the host's default animations.
        composable(route = "history_screen") {
            ConversationSheetComposable(navController)
        }

        composable(
            route = "settings_screen",
            enterTransition = LanguagesTransitionBuilder,
            exitTransition = LanguagesScreenExitTransition,
            popEnterTransition = LanguagesComposableEnter
        ) {
            ChooseOptionsSheetContent(
                viewModel = darkMode,
                flags = navController,
                navigator = purchaseHelper
            )
        }

        composable(
            route = "languages_screen",
            enterTransition = LanguagesScreenEnterTransition,
            exitTransition = SettingsScreenTransition,
            popExitTransition = SettingsScreenEnterTransition
        ) {
            SplashScreenContent(navController)
        }

        // sign_in slides only relative to settings_screen, both on enter and on pop-exit.
        composable(
            route = "sign_in",
            enterTransition = SettingsEnterTransitionProvider,
            popExitTransition = SettingsExitTransitionProvider
        ) {
            ScanScreenComposable(navController = navController)
        }

        composable(
            route = "upgrade_screen",
            enterTransition = SettingsOrChatEnter,
            popExitTransition = UpgradeScreenPopExitTransition
        ) {
            AccountScreenContent(
                state = purchaseHelper,
                viewModel = navController
            )
        }

        // This screen can be reached through a deep link as well as by in-app navigation.
        composable(
            route = "firesale_screen",
            deepLinks = listOf(
                navDeepLink(FiresaleDeepLinkBuilder)
            ),
            enterTransition = SettingsTransitionSelector,
            popExitTransition = ScreenTransitionResolver
        ) {
            ChatDetailComposable(
                chatState = purchaseHelper,
                navController = navController
            )
        }
    }
}
