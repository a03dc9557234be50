@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.layout

import androidx.compose.ui.unit.Constraints

import app.layout.d_2
import app.layout.q0_2
import app.layout.u0_2
import app.layout.z0_2

// Maps a line to (item index, constraints) pairs, one per span in that line.
class SlotPlacements(
    val lineProvider: u0_2,
    val sizeCalculator: q0_2,
) : (z0_2) -> List<Pair<Int, Constraints>> {
    override fun invoke(line: z0_2): List<Pair<Int, Constraints>> {
        val configuration = lineProvider.b(line.a)
        val spans: List<d_2> = configuration.b
        val list = ArrayList<Pair<Int, Constraints>>(spans.size)
        val size = spans.size
        // Items are numbered consecutively from configuration.a, one per span.
        var itemIndex = configuration.a
        var primaryOffset = 0
        for (cell in 0 until size) {
            // Span sizes are truncated by toInt before use.
            val primarySlotSize = spans[cell].a.toInt()
            // primaryOffset is the sum of the spans before this cell: spans 1, 2, 1 are measured
            // at offsets 0, 1 and 3.
            val c = sizeCalculator.a(primaryOffset, primarySlotSize)
            list.add(Pair(itemIndex, Constraints(c)))
            itemIndex++
            primaryOffset += primarySlotSize
        }
        return list
    }
}
