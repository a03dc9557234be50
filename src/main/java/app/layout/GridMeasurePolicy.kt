/*
 * Measures the grid in one pass and places what it measured. It turns the content padding and
 * arrangement spacing into pixels for the main and cross axis, and asks slotSizesSums for the
 * cumulative slot sizes inside the padded constraints. It then measures whole lines in order,
 * starting from the first, until one begins past the scrolled viewport, remembering each placeable
 * with its main and cross offset. Before placing, it writes the viewport, padding, item offsets
 * and maxScrollOffset into GridState and tells the prefetcher the last item shown. Placement
 * subtracts the scroll offset and mirrors the main position when reversed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

// The grid's measure policy (Compose foundation's LazyGrid measure policy is internal): lines of cells from the
// slot sizes, one item per slot, spaced by the arrangements, inside the content padding, moved by the scroll offset.
class GridMeasurePolicy(
    val vertical: Boolean,
    val contentPadding: PaddingValues?,
    val reverse: Boolean,
    val state: GridState,
    val itemProvider: GridItemProvider,
    val slotSizesSums: (Density, Constraints) -> List<Int>,
    val verticalArrangement: Arrangement.Vertical,
    val horizontalArrangement: Arrangement.Horizontal,
    val prefetch: GridPrefetcher,
) : (LazyLayoutMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: LazyLayoutMeasureScope, constraints: Constraints): MeasureResult {
        val padding = contentPadding ?: PaddingValues(0.dp)
        val direction = scope.layoutDirection
        // calculateLeftPadding and calculateRightPadding take the layout direction, so start and
        // end here are the absolute left and right paddings.
        val start = with(scope) { padding.calculateLeftPadding(direction).roundToPx() }
        val end = with(scope) { padding.calculateRightPadding(direction).roundToPx() }
        val top = with(scope) { padding.calculateTopPadding().roundToPx() }
        val bottom = with(scope) { padding.calculateBottomPadding().roundToPx() }
        val before = if (vertical) top else start
        val after = if (vertical) bottom else end
        val crossBefore = if (vertical) start else top
        val mainSpacing = with(scope) { (if (vertical) verticalArrangement.spacing else horizontalArrangement.spacing).roundToPx() }
        val crossSpacing = with(scope) { (if (vertical) horizontalArrangement.spacing else verticalArrangement.spacing).roundToPx() }
        // Negative offsets shrink the constraints by the padding on each axis, so the slot sizes
        // are computed for the space inside it.
        val inner = constraints.offset(-(start + end), -(top + bottom))
        val viewport = (if (vertical) constraints.maxHeight else constraints.maxWidth)

        val sums = slotSizesSums(scope, inner)
        val itemCount = itemProvider.itemCount
        // coerceAtLeast(1) keeps a line at least one item wide; with zero slots, lineIndex * 0
        // would never reach itemCount.
        val lines = SlotPlacements(SpanLayoutProvider(sums.size.coerceAtLeast(1), itemCount), ChildConstraints(vertical, sums))

        // Lines are measured from the first one until one starts past the end of the viewport.
        val placed = ArrayList<Triple<Placeable, Int, Int>>()
        val itemOffsets = ArrayList<Int>()
        var mainOffset = 0
        var lineIndex = 0
        var lastShown = -1
        var crossSize = sums.lastOrNull() ?: 0
        while (lineIndex * sums.size.coerceAtLeast(1) < itemCount && mainOffset < state.scrollOffset + viewport) {
            var lineSize = 0
            var slot = 0
            for ((itemIndex, childConstraints) in lines(LineIndex(lineIndex))) {
                val cellStart = if (slot == 0) 0 else sums[slot - 1]
                for (placeable in scope.measure(itemIndex, childConstraints)) {
                    // sums hold slot sizes without spacing, so each earlier slot in the line adds
                    // one crossSpacing to the cross position.
                    placed.add(Triple(placeable, mainOffset, cellStart + slot * crossSpacing))
                    lineSize = maxOf(lineSize, if (vertical) placeable.height else placeable.width)
                }
                itemOffsets.add(mainOffset)
                lastShown = itemIndex
                slot++
            }
            // The widest line sets the cross size: sums ending at 300 with three slots and
            // crossSpacing 8 give 300 + 2 * 8 = 316.
            crossSize = maxOf(crossSize, (sums.lastOrNull() ?: 0) + (slot - 1).coerceAtLeast(0) * crossSpacing)
            mainOffset += lineSize + mainSpacing
            lineIndex++
        }
        // mainSpacing was added after every line, so the last one is taken back. Two 300 px lines
        // with spacing 10 and 16 px padding on each side give 620 - 10 + 32 = 642.
        val contentSize = (mainOffset - mainSpacing).coerceAtLeast(0) + before + after
        state.viewport = viewport
        state.contentPadding = before + after
        state.itemOffsets = itemOffsets
        // Until the last item has been measured, the end of the content is unknown, so scrolling
        // is left unbounded. After that, the limit is contentSize minus the viewport, never below
        // 0.
        state.maxScrollOffset = if (lastShown == itemCount - 1) (contentSize - viewport).coerceAtLeast(0).toFloat() else Float.MAX_VALUE
        prefetch.onItemsShown(state, lastShown, itemCount)

        val scroll = state.scrollOffset.toInt()
        val width = if (vertical) crossSize else minOf(contentSize, viewport)
        val height = if (vertical) minOf(contentSize, viewport) else crossSize
        val layoutWidth = if (vertical) width else width - (start + end)
        val layoutHeight = if (vertical) height - (top + bottom) else height
        return PlacementFunction(scope, constraints.value, start + end, top + bottom).invoke(layoutWidth, layoutHeight) { placementScope ->
            with(placementScope as Placeable.PlacementScope) {
                for ((placeable, main, cross) in placed) {
                    // With contentSize 1000, after 16, main 0, size 100 and scroll 0, a reversed
                    // grid puts the first line at 884, so it ends where the end padding begins.
                    val size = if (vertical) placeable.height else placeable.width
                    // A reversed grid lays its first line at the end of the main axis.
                    val position = if (reverse) contentSize - after - main - size - scroll else before + main - scroll
                    if (vertical) {
                        placeable.placeRelative(crossBefore + cross, position)
                    } else {
                        placeable.placeRelative(position, crossBefore + cross)
                    }
                }
            }
        } as MeasureResult
    }
}
