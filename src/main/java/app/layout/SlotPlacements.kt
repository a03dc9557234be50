/*
 * Turns a line index into placements. It fetches the line's configuration, walks its spans in
 * order, and asks ChildConstraints for each cell's constraints from a running offset along the
 * line and the span's size.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.ui.unit.Constraints

import app.layout.ItemSpan
import app.layout.ChildConstraints
import app.layout.SpanLayoutProvider
import app.layout.LineIndex

// Maps a line to (item index, constraints) pairs, one per span in that line.
class SlotPlacements(
    val lineProvider: SpanLayoutProvider,
    val sizeCalculator: ChildConstraints,
) : (LineIndex) -> List<Pair<Int, Constraints>> {
    override fun invoke(line: LineIndex): List<Pair<Int, Constraints>> {
        val configuration = lineProvider.lineAt(line.value)
        val spans: List<ItemSpan> = configuration.spans
        val list = ArrayList<Pair<Int, Constraints>>(spans.size)
        val size = spans.size
        // Items are numbered consecutively from configuration.firstItem, one per span.
        var itemIndex = configuration.firstItem
        var primaryOffset = 0
        for (cell in 0 until size) {
            // The span's packedValue, narrowed to Int, is the cell's size. For example, spans 2
            // and 3 give offsets 0 and then 2.
            val primarySlotSize = spans[cell].packedValue.toInt()
            val c = sizeCalculator.cellConstraints(primaryOffset, primarySlotSize)
            list.add(Pair(itemIndex, Constraints(c)))
            itemIndex++
            primaryOffset += primarySlotSize
        }
        // A line with no spans yields an empty list.
        return list
    }
}
