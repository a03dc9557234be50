/*
 * Navigates to the item's route using NavigateWithPopUpToBuilder options, which clear the stack
 * down to the graph while saving and restoring the state of each tab.
 */
package app.navigation

import androidx.navigation.NavController

class NavigateToItemAction(
    private val navigator: NavController,
    private val item: BottomNavItem,
) : () -> Unit {
    override operator fun invoke() {
        navigator.navigate(
            item.route,
            NavigateWithPopUpToBuilder(navigator),
        )
    }
}
