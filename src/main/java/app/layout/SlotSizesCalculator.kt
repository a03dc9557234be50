/*
 * Defines how a total size is split into slot sizes once the spacing between slots is taken out.
 * FixedSlotCount always makes two slots.
 */
package app.layout

import androidx.compose.ui.unit.Density

interface SlotSizesCalculator {
    fun calculate(
        density: Density,
        totalSize: Int,
        spacing: Int,
    ): ArrayList<Int>

    class FixedSlotCount : SlotSizesCalculator {
        val count: Int = 2

        // Splits the size left after spacing evenly; the first slots take the leftover pixels.
        override fun calculate(
            density: Density,
            totalSize: Int,
            spacing: Int,
        ): ArrayList<Int> {
            val availableSize = totalSize - (count - 1) * spacing
            val baseSize = availableSize / count
            val remainder = availableSize % count

            val list = ArrayList<Int>(count)
            for (index in 0 until count) {
                // With totalSize 101 and spacing 10, availableSize is 91, baseSize 45 and
                // remainder 1, giving [46, 45].
                list.add((if (index < remainder) 1 else 0) + baseSize)
            }
            return list
        }

        // count is fixed at 2, so any two FixedSlotCount instances are equal and share one hash.
        override fun equals(other: Any?) = other is FixedSlotCount && count == other.count
        override fun hashCode() = -(count)
    }
}
