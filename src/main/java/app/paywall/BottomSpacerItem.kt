/*
 * Emits a fixed 120dp empty gap as one lazy list item, leaving extra room after the content before
 * it.
 */
package app.paywall

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BottomSpacerItem {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(120.dp))
    }
}
