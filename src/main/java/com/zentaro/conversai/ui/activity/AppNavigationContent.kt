/*
 * Builds the app's root screen: a navigation controller that carries both a compose navigator and
 * a bottom-sheet navigator, the nav graph, and a bottom navigation bar drawn over the graph. On
 * every recomposition it reads the current back-stack route and writes into a saveable flag
 * whether the bar should show. AppNavGraph and BottomNavBar both receive that flag. The sheet
 * layout wraps everything so that sheet destinations open above the graph. The inner box pads its
 * content for the status bar, display cutouts, the navigation bar and the keyboard.
 */
package com.zentaro.conversai.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavGraph
import app.navigation.BottomNavBar
import androidx.navigation.compose.ComposeNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import app.paywall.PurchaseHelper
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun AppNavigationContent(
    isDarkMode: MutableState<Boolean>,
    purchaseHelper: PurchaseHelper
) {
    val showNavBar = rememberSaveable { mutableStateOf(false) }
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val animatedNavigator = remember { ComposeNavigator() }
    // Passing both navigators lets the graph hold composable and bottom-sheet destinations, and
    // the same bottomSheetNavigator instance must also reach ModalBottomSheetLayout below.
    val navController = rememberNavController(animatedNavigator, bottomSheetNavigator)
    // Observing the back stack as state makes this function recompose after each navigation, which
    // keeps currentRoute up to date.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the declared route pattern, not the filled-in arguments, so the chat route is
    // matched against its full template string.
    val currentRoute = navBackStackEntry?.destination?.route
    // The bar stays hidden on full-screen routes and while no route is known yet
    val shouldHideNavBar = currentRoute == "choose_media_screen" ||
            currentRoute == "camera_screen" ||
            currentRoute == "link_summarize_screen" ||
            currentRoute == "upgrade_screen" ||
            currentRoute == "firesale_screen" ||
            currentRoute == "splash_screen" ||
            currentRoute == "welcome_screen" ||
            currentRoute == "sign_in" ||
            currentRoute == "chat_screen?name={name}&role={role}&examples={examples}&defaultText={defaultText}&id={id}" ||
            currentRoute == null
    // For example, navigating to "camera_screen" sets the flag to false, and any route not in the
    // list sets it to true.
    showNavBar.value = !shouldHideNavBar


    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = RoundedCornerShape(topStart = 35.dp, topEnd = 35.dp)
    ) {
        // The background comes before the inset paddings, so its colour fills behind the system
        // bars while the content stays inside them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .statusBarsPadding()
                .displayCutoutPadding()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // The graph is placed first in the Box, so it is drawn beneath the Column that
            // follows.
            AppNavGraph(
                navController,
                showNavBar,
                isDarkMode,
                purchaseHelper
            )

            // Overlays the graph and pushes the nav bar to the bottom
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // With weight 1f this spacer takes all the height the bar does not use.
                Spacer(modifier = Modifier.weight(1f))

                // The bar receives the same flag that was computed from the route above.
                BottomNavBar(
                    navController,
                    showNavBar
                )

            }
        }
    }
}
