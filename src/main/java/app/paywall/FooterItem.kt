/*
 * Renders FaqList as the content of one lazy list item.
 */
package app.paywall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object FooterItem {
    @Composable
    fun LazyItemScope.Content() {
        FaqList()
    }
}
