package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tab of the bottom bar: its route, its icon when idle and when selected, and its label.
 */
data class BottomNavItem(
    val route: String,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
    @StringRes val label: Int,
)
