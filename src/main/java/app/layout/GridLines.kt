/*
 * Cuts the items into grid lines of single-slot items and turns a run of slots into fixed
 * cross-axis cell constraints. GridMeasurePolicy hands both to SlotPlacements, which yields each
 * line's items with the packed Constraints value of its cell.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.ui.unit.Constraints

// The line pieces SlotPlacements reads. Compose foundation keeps their LazyGrid counterparts (the span layout
// provider, GridItemSpan's packed value, the child constraints) internal, so they are written here from its calls.

/** One item's span as its packed value, whose Int value is the number of slots it takes. */
class ItemSpan(val packedValue: Long)

/** The index of one line of the grid. */
class LineIndex(val value: Int)

/** Splits the items into lines of slotCount single-slot items. */
class SpanLayoutProvider(val slotCount: Int, val itemCount: Int) {
    /** The first item of a line and its items' spans. */
    class Line(val firstItem: Int, val spans: List<ItemSpan>)

    fun lineAt(lineIndex: Int): Line {
        val first = lineIndex * slotCount
        val size = minOf(slotCount, itemCount - first).coerceAtLeast(0)
        return Line(first, List(size) { ItemSpan(1L) })
    }
}

/** The constraints of a cell from the cumulative cross-axis slot sizes (sums[i] = end of slot i). */
class ChildConstraints(val vertical: Boolean, val sums: List<Int>) {
    fun cellConstraints(startSlot: Int, span: Int): Long {
        val start = if (startSlot == 0) 0 else sums[startSlot - 1]
        // The end slot is clamped to the last one. With sums [100, 220, 300], slot 1 with span 1
        // gives 220 - 100 = 120, and slot 2 with span 5 gives 300 - 220 = 80.
        val size = sums[minOf(startSlot + span, sums.size) - 1] - start
        return (if (vertical) Constraints.fixedWidth(size) else Constraints.fixedHeight(size)).value
    }
}
