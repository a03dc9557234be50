/*
 * Shows the five-tab bar while the shared Boolean state is true and slides it away when it turns
 * false; the caller owns the MutableState and animates the bar just by writing to it. Each slide
 * moves by the bar's own height, so it starts and ends just below its resting place. The Row of
 * tabs is filled by BottomNavigationContent, which is given the controller and the fixed tab list
 * and then called with the Row's scope.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zentaro.conversai.R

/**
 * List order is the order handed to BottomNavigationContent; every tab uses one drawable for both
 * its idle and its selected icon.
 */
private val bottomNavItems = listOf(
    BottomNavItem("start_chat_screen", R.drawable.nav_start_chat, R.drawable.nav_start_chat, R.string.nav_start_chat),
    BottomNavItem("ai_assistants_screen", R.drawable.nav_ai_assistants, R.drawable.nav_ai_assistants, R.string.nav_ai_assistants),
    BottomNavItem("research_ai_screen", R.drawable.nav_research_ai, R.drawable.nav_research_ai, R.string.nav_research_ai),
    BottomNavItem("history_screen", R.drawable.nav_history, R.drawable.nav_history, R.string.nav_history),
    BottomNavItem("settings_screen", R.drawable.nav_settings, R.drawable.nav_settings, R.string.nav_settings),
)

/**
 * The 56 dp bottom bar with the five tabs. It slides in and out over 400 ms with the state, like
 * the space AppNavGraph keeps free for it.
 */
@Composable
fun BottomNavBar(navController: NavHostController, bottomBarState: MutableState<Boolean>) {
    AnimatedVisibility(
        visible = bottomBarState.value,
        enter = slideInVertically(animationSpec = tween(400), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(400), targetOffsetY = { it })
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MaterialTheme.colors.surface)
        ) {
            BottomNavigationContent(navController, bottomNavItems)(this)
        }
    }
}
