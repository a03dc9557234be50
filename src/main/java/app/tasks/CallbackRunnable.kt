package app.tasks

import app.tasks.x1_2

class CallbackRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 hands the payload to x1_2.w. Any other kind calls it as a function.
            0 -> x1_2.w(payload as x1_2)
            else -> (payload as Function0<*>)()
        }
    }
}
