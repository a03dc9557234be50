package app.tasks

import app.tasks.DeferredTask

class CallbackRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 hands the payload to DeferredTask.w. Any other kind calls it as a function.
            0 -> DeferredTask.w(payload as DeferredTask)
            else -> (payload as Function0<*>)()
        }
    }
}
