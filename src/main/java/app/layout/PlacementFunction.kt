@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

// Lays out with the given size plus the extra space, kept within the constraints.
class PlacementFunction(
    val scope: LazyLayoutMeasureScope,
    val constraints: Long,
    val extraWidth: Int,
    val extraHeight: Int,
) : (Int, Int, (Any?) -> Unit) -> Any? {
    override fun invoke(width: Int, height: Int, placement: (Any?) -> Unit): Any? {
        // The extra space is added first, so the sum is what constrainWidth and constrainHeight receive.
        val layoutWidth = Constraints(constraints).constrainWidth(width + extraWidth)
        val layoutHeight = Constraints(constraints).constrainHeight(height + extraHeight)
        val alignmentLines: Map<AlignmentLine, Int> = emptyMap()
        return scope.layout(layoutWidth, layoutHeight, alignmentLines, placement)
    }
}
