package app.tasks

import a0.e_2
import a0.g_2
import e5.e0_2
import g0.q_2
import z.t0_2
import z.t1_2

class ActionRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as e_2).c(second as g_2)
            1 -> {
                val q = first as q_2
                val t = second as t1_2
                val f = q.f
                f.a()
                f.b = t
                val a1 = t.a
                f.a = a1
                f.d = false
                // f.a, f.b and f.d are all set before f.b() is checked. When it returns false, the
                // holder is resized to t.a's width and height.
                if (!f.b()) {
                    t0_2.a("SurfaceViewImpl", "Wait for new Surface creation.", null)
                    f.`this$0`.e.holder.setFixedSize(a1.width, a1.height)
                }
            }
            else -> {
                val runnable = first as Runnable
                val e = second as e0_2
                try {
                    runnable.run()
                } finally {
                    // Runs even when the runnable throws.
                    e.a()
                }
            }
        }
    }
}
