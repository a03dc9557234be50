/*
 * Renders the current bottom-sheet entry's content inside the sheet's column and reports each time
 * the sheet becomes visible or hidden. Visibility is read from the ModalBottomSheetState as a
 * snapshot flow and reduced to changes only, and each change calls the matching callback with the
 * entry. The content comes from the entry's BottomSheetNavigator destination and runs inside that
 * entry's owners, with its saveable state kept by the given holder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * The shown and dismissed callbacks follow sheetState's visibility, not changes to the back stack,
 * and each receives the entry being rendered.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
internal fun ColumnScope.SheetContentHost(
    backstackEntry: NavBackStackEntry?,
    sheetState: ModalBottomSheetState,
    saveableStateHolder: SaveableStateHolder,
    onSheetShown: (entry: NavBackStackEntry) -> Unit,
    onSheetDismissed: (entry: NavBackStackEntry) -> Unit
) {
    // A null entry renders nothing and fires no shown or dismissed callbacks.
    if (backstackEntry != null) {
        // The effect reads the latest callbacks without restarting when they change.
        val currentOnSheetShown by rememberUpdatedState(onSheetShown)
        val currentOnSheetDismissed by rememberUpdatedState(onSheetDismissed)
        // Keyed on the sheet state and entry, so a new entry restarts collection, and its first
        // visibility is dropped again.
        LaunchedEffect(sheetState, backstackEntry) {
            snapshotFlow {
                // Hidden maps to false, while HalfExpanded and Expanded both map to true, so
                // moving between half and full expansion is not a change and fires nothing.
                sheetState.currentValue != ModalBottomSheetValue.Hidden
            }
                .distinctUntilChanged()
                // The initial visibility is not a change, so it is skipped
                .drop(1)
                .collect { visible ->
                    if (visible) {
                        // The entry captured at launch is the current one, because the effect
                        // restarts whenever the entry changes.
                        currentOnSheetShown(backstackEntry)
                    } else {
                        currentOnSheetDismissed(backstackEntry)
                    }
                }
        }
        // The cast throws unless the entry's destination came from BottomSheetNavigator. The
        // entry's owners are provided so the content can use its saved state and lifecycle.
        backstackEntry.LocalOwnersProvider(saveableStateHolder) {
            val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = (backstackEntry.destination as BottomSheetNavigator.Destination).content
            content(this, backstackEntry)
        }
    }
}
