package app.html

import androidx.compose.runtime.Composable
import app.ast.ListItemData
import app.ui.layout.FormattedListScope

internal val listItemComposable: @Composable FormattedListScope.(ListItemData) -> Unit =
    { ListItem(it) }

/**
 * Behaves the same as listItemComposable; both hand the item to ListItem.
 */
internal val astListItemComposable: @Composable FormattedListScope.(ListItemData) -> Unit =
    { astListItem -> ListItem(astListItem) }
