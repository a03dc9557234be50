package app.tasks

import app.tasks.Startable

/**
 * Every kind casts target first, so a target of the wrong type throws ClassCastException.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as Startable).e()
            1 -> {
                val implementation = target as SurfaceViewImplementation
                val listener = implementation.onSurfaceNotInUseListener as OnSurfaceNotInUseListener?
                listener?.onSurfaceNotInUse()
                // The listener is cleared after the call, so a second run with it still null does nothing.
                implementation.onSurfaceNotInUseListener = null
            }
            2 -> {
                target as FailingWorkItem
                // This kind never completes: it always fails after the target is cast.
                throw NullPointerException()
            }
            else -> {
                val b = target as SharedPreferencesQueue
                // Each element is followed by b.c, so [x, y] with ";" is stored as "x;y;". The
                // join and the write both run under b.d's lock.
                synchronized(b.d) {
                    b.a.edit().putString(
                        b.b,
                        buildString { b.d.forEach { append(it).append(b.c) } }
                    ).commit()
                }
            }
        }
    }
}
