/*
 * Turns plain float sizes into Compose padding whose left and right sides are always equal.
 */
package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Padding built from Java with sizes in dp: the same size on both sides, and its own top and
 * bottom.
 */
class SpacingValues(horizontal: Float, top: Float, bottom: Float) : PaddingValues {
    private val horizontal: Dp = horizontal.dp
    private val top: Dp = top.dp
    private val bottom: Dp = bottom.dp

    /**
     * Both sides return horizontal whatever the layout direction, so right-to-left layouts get the
     * same padding. For example, SpacingValues(16f, 8f, 4f) gives 16 dp left and right, 8 dp top
     * and 4 dp bottom.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = horizontal
    override fun calculateTopPadding(): Dp = top
    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = horizontal
    override fun calculateBottomPadding(): Dp = bottom
}
