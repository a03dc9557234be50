/*
 * Wraps a GridInterval's content in one shared composable lambda. Given the interval, an item
 * index, the composer and a flags value, it adds change bits for the interval and the index. It
 * then either invokes the interval's content with GridItemScope.Instance and the index, or skips
 * to the end of the group.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.layout.GridItemScope
import app.layout.GridInterval

// Shared composable lambda that renders one item's content with the grid item scope.
val ComposableHolder: ComposableLambda = composableLambdaInstance(-237583213, block = { m: GridInterval, i: Int, c: Composer, p: Int ->
    val dirty1 = if ((p and 14) == 0) {
        p or (if (c.changed(m)) 4 else 2)
    } else p
    val dirty2 = if ((p and 0x70) == 0) {
        dirty1 or (if (c.changed(i)) 32 else 16)
    } else dirty1

    if ((dirty2 and 731) != 146 || !c.skipping) {
        // With p = 0, a changed m and an unchanged i, dirty2 is 20, and 20 and 731 gives 16, not
        // 146, so content runs. Only the index bits are passed on.
        m.content.invoke(GridItemScope.Instance, i, c, dirty2 and 0x70)
    } else {
        c.skipToGroupEnd()
    }
    Unit
}, tracked = false)
