package app.layout

import app.layout.b0_2
import app.layout.i_2

// Shared composable lambda that renders one item's content with the grid item scope.
val ComposableHolder: m1.a_2 = m1.b_2.c(-237583213, { m: i_2, i: Int, c: f1.k_2, p: Int ->
    val dirty1 = if ((p and 14) == 0) {
        p or (if (c.J(m)) 4 else 2)
    } else p
    val dirty2 = if ((p and 0x70) == 0) {
        dirty1 or (if (c.i(i)) 32 else 16)
    } else dirty1

    // 731 and 146 test three fields: bit 0 must be clear, and in each field the 2 bit must be set
    // and the 8 bit clear.
    if ((dirty2 and 731) != 146 || !c.t()) {
        // Only the index field is passed on, at the same 0x70 position.
        m.d.invoke(b0_2.a, i, c, dirty2 and 0x70)
    } else {
        c.y()
    }
    Unit
}, false)
