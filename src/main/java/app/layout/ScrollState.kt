package app.layout

import c3.j_2
import f1.f3_2
import f1.x1_2
import n0.b_2
import n0.p
import n0.t1_2

class ScrollState(index: Int, rawValue: Long) {
    var index: Int = index
    /**
     * Built from the rawValue given at construction. Later writes to rawValue do not change it.
     */
    val constraints: b_2<j_2, p> = b_2(j_2(rawValue), t1_2.g_4, null)
    var rawValue: Long = rawValue
    val hasFocus: x1_2 = f3_2.f(false)
}
