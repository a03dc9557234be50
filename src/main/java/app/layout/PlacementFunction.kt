package app.layout

// Lays out with the given size plus the extra space, kept within the constraints.
class PlacementFunction(
    val scope: u0.a0_2,
    val constraints: Long,
    val extraWidth: Int,
    val extraHeight: Int,
) : (Int, Int, (Any?) -> Unit) -> Any? {
    override fun invoke(width: Int, height: Int, placement: (Any?) -> Unit): Any? {
        // The extra space is added first, so the sum is what c3.c_2.f and e receive.
        val layoutWidth = c3.c_2.f(width + extraWidth, constraints)
        val layoutHeight = c3.c_2.e(height + extraHeight, constraints)
        val alignmentLines: Map<i2.a_2, Int> = am.s0_2.d()
        return scope.M(layoutWidth, layoutHeight, alignmentLines, placement)
    }
}
