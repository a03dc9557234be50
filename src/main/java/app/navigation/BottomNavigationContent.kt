/*
 * Draws one clickable column per bottom-navigation item inside a row, and highlights the item
 * whose route matches the current destination. The current back stack entry is read as state, so
 * each navigation recomposes the row and moves the highlight. A click passes the item to
 * NavigateToItemAction, which navigates with the options from NavigateWithPopUpToBuilder. One
 * selection flag per item chooses the icon resource, the tint, the label color and the label
 * weight.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ui.modifier.clickable
import app.theme.AppFontFamily
import app.ui.theme.ColorPalette

class BottomNavigationContent(
    private val navigator: NavController,
    private val items: List<BottomNavItem>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(
        rowScope: RowScope,
    ) {
        // Reading the entry as state ties recomposition to navigation; before any entry exists it
        // is null, and then no item is selected.
        val backStackEntry by navigator.currentBackStackEntryAsState()
        val currentDestination = backStackEntry?.destination
        for (item in items) {
            // Walking the hierarchy checks the destination and each graph that encloses it, so an
            // item stays selected while a destination nested in its graph is shown; the == true
            // turns a null chain into false.
            val isSelectedItem = currentDestination?.hierarchy?.any {
                it.route == item.route
            } == true
            // weight exists only in RowScope, hence with(rowScope); every item has weight 1, so
            // four items with no other weighted children each take a quarter of the row.
            Column(
                modifier = with(rowScope) { Modifier.weight(1f) }
                    .heightIn(min = 56.dp)
                    .clickable(
                        action = NavigateToItemAction(navigator, item),
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(
                        when(isSelectedItem) {
                            true -> item.selectedIcon
                            false -> item.icon
                        }
                    ),
                    contentDescription = stringResource(item.label),
                    tint = when(isSelectedItem) {
                        true -> ColorPalette.Primary
                        false -> MaterialTheme.colors.onSurface
                    },
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(item.label),
                    color = when(isSelectedItem) {
                        true -> ColorPalette.Primary
                        false -> MaterialTheme.colors.onSurface
                    },
                    fontSize = 11.sp,
                    fontWeight = when(isSelectedItem) {
                        true -> FontWeight.SemiBold
                        false -> FontWeight.Normal
                    },
                    fontFamily = AppFontFamily,
                )
            }
        }
    }
}
