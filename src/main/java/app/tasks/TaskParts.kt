/*
 * Hands a SurfaceView's surface to a CameraX SurfaceRequest, runs commands one at a time, and
 * models a camera's states, alongside a few plain holders. The surface is handed over only after a
 * request and a target size are set and the surface matches that size. SerialExecutor passes
 * queued commands to the given executor only through scheduleNext. Camera2CameraImpl keeps an
 * InternalState value, a device field, a session flag and a use-case attach map, and its short
 * methods update them.
 */
package app.tasks

import android.content.SharedPreferences
import android.util.Log
import android.util.Size
import android.view.SurfaceView
import android.view.View
import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

// The pieces the runnables of this folder act on. Their library counterparts (CameraX's SurfaceViewImplementation
// and Camera2CameraImpl internals, WorkManager's SerialExecutorImpl.scheduleNext, Firebase Messaging's
// SharedPreferencesQueue, ...) are package-private there, so they are written here from what the runnables call.

/** A camera preview on a SurfaceView that hands its Surface to a SurfaceRequest through its SurfaceRequestCallback. */
class SurfaceViewImplementation(val surfaceView: SurfaceView) {
    /**
     * Built during construction with this implementation, so the callback can read surfaceView's
     * holder and onSurfaceNotInUseListener.
     */
    val surfaceRequestCallback = SurfaceRequestCallback(this)

    /** Told once the preview no longer uses the Surface it was given; cleared after it was told. */
    var onSurfaceNotInUseListener: Any? = null

    class SurfaceRequestCallback(val implementation: SurfaceViewImplementation) {
        /** The size the request wants. */
        var targetSize: Size? = null

        /** The request being served. */
        var surfaceRequest: SurfaceRequest? = null

        /** Whether the request already got its Surface. */
        var wasSurfaceProvided: Boolean = false

        /** Drops the previous request unless it already got its Surface. */
        fun cancelPreviousRequest() {
            val previous = surfaceRequest
            if (previous != null && !wasSurfaceProvided) {
                previous.willNotProvideSurface()
            }
            // wasSurfaceProvided is left as it was, so once a surface has been provided,
            // tryToComplete keeps returning false until that flag is reset.
            surfaceRequest = null
        }

        /** Provides the Surface when it exists at the wanted size; true when it was provided. */
        fun tryToComplete(): Boolean {
            val request = surfaceRequest ?: return false
            val target = targetSize ?: return false
            val holder = implementation.surfaceView.holder
            val surface = holder.surface
            val frame = holder.surfaceFrame
            // Every check must pass, and the frame size must match exactly. With a 1920x1080
            // target, a valid surface whose frame is 1080x1920 returns false and nothing is
            // provided.
            if (wasSurfaceProvided || surface == null || !surface.isValid || frame.width() != target.width || frame.height() != target.height) {
                return false
            }
            // The result callback runs on the view's main-thread executor. It runs
            // DispatchRunnable with this implementation and 1 only when a listener is set, and
            // does nothing when the listener is null.
            request.provideSurface(surface, ContextCompat.getMainExecutor(implementation.surfaceView.context)) {
                (implementation.onSurfaceNotInUseListener as OnSurfaceNotInUseListener?)?.let { DispatchRunnable(implementation, 1).run() }
            }
            wasSurfaceProvided = true
            return true
        }
    }
}

/** Told when a preview no longer uses its Surface. */
fun interface OnSurfaceNotInUseListener {
    fun onSurfaceNotInUse()
}

/** Runs its tasks one after another on executor; scheduleNext() starts the next one. */
class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(ActionRunnable(2, command, this))
            // Worked trace: execute(A) on an idle executor queues A and starts it; execute(B) only
            // queues B while A is active; B starts at the next scheduleNext call.
            if (active == null) scheduleNext()
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            // poll returns null on an empty queue, which sets active back to null, so the next
            // execute starts its command at once.
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}

/** Something that is started by e(). */
fun interface Startable {
    fun e()
}

/** A work item whose run cannot complete. */
class FailingWorkItem

/** A queue of strings kept in SharedPreferences a under key b, joined with separator c. */
class SharedPreferencesQueue(val a: SharedPreferences, val b: String, val c: String) {
    val d = ArrayDeque<String>()
}

/** A task that is run through DeferredTask.w. */
class DeferredTask(private val action: () -> Unit) {
    companion object {
        @JvmStatic
        fun w(target: DeferredTask) = target.action()
    }
}

/** The attach state of a camera's use cases: b maps a use case key to its state. */
class UseCaseAttachState {
    class UseCaseAttachInfo(var b: Boolean)

    /**
     * The property and the function can share the name b because one is a property and the other a
     * function. Each call to b() builds a new list.
     */
    val b = HashMap<String, UseCaseAttachInfo>()

    /** The entries still attached. */
    fun b(): Collection<UseCaseAttachInfo> = b.values.filter { it.b }
}

/** A capture session of a camera. */
class CaptureSession

/** The states of Camera2CameraImpl.d and the case groups its close switch uses. */
object InternalState {
    const val INITIALIZED = 1
    const val PENDING_OPEN = 2
    const val OPENING = 3
    const val OPENED = 4
    const val CLOSING = 5
    const val REOPENING = 6
    const val RELEASING = 7
    const val RELEASED = 8

    /** 1: not open yet, 2 and 5: opening, 3: open, other values: nothing to close. */
    fun c(state: Int): Int = when (state) {
        // Worked values: OPENED (4) gives 3 and REOPENING (6) gives 5, while CLOSING, RELEASING
        // and RELEASED all give 0.
        INITIALIZED, PENDING_OPEN -> 1
        OPENING -> 2
        OPENED -> 3
        REOPENING -> 5
        else -> 0
    }

    fun name(state: Int): String = when (state) {
        INITIALIZED -> "INITIALIZED"
        PENDING_OPEN -> "PENDING_OPEN"
        OPENING -> "OPENING"
        OPENED -> "OPENED"
        CLOSING -> "CLOSING"
        REOPENING -> "REOPENING"
        RELEASING -> "RELEASING"
        RELEASED -> "RELEASED"
        else -> "UNKNOWN($state)"
    }
}

/** A camera as MultiTaskRunnable detaches use cases from it and closes it. */
class Camera2CameraImpl {
    /** Its use cases' attach state. */
    val a = UseCaseAttachState()

    /** Its control: b() drops one use, d(active) switches it. */
    val i = Control()

    /** Its state (see InternalState). */
    var d = InternalState.INITIALIZED

    /** The open camera device, null while there is none. */
    var v: Any? = null

    /** The current capture session. */
    var x = CaptureSession()

    /** Its state callback: a() cancels a scheduled reopen and tells whether one was scheduled. */
    val stateCallback = StateCallback()

    /**
     * Set by s and y and cleared by k and v, and so also by l. q reports the opposite, which is
     * true once nothing is configured.
     */
    var sessionConfigured = false
        private set

    class Control {
        var useCount = 0
            private set
        var active = false
            private set

        fun b() {
            // Floored at zero: when useCount is 0, a call leaves it at 0 instead of taking it to
            // -1.
            if (useCount > 0) useCount--
        }

        fun d(active: Boolean) {
            this.active = active
        }
    }

    class StateCallback {
        var reopenScheduled = false

        /**
         * Reads and clears: after one call returns true, later calls return false until
         * reopenScheduled is set again.
         */
        fun a(): Boolean {
            val scheduled = reopenScheduled
            reopenScheduled = false
            return scheduled
        }
    }

    fun n(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", message, throwable)
    }

    /** Takes the new set of attached use cases into account. */
    fun k() {
        sessionConfigured = false
    }

    /** Resets the capture session. */
    fun v() {
        x = CaptureSession()
        sessionConfigured = false
    }

    /** Updates the session config from the attached use cases. */
    fun y() {
        sessionConfigured = a.b().isNotEmpty()
    }

    /** Opens a capture session on the open device. */
    fun s() {
        if (v != null) sessionConfigured = true
    }

    fun w(state: Int) {
        // The message is built before d changes, so it reads from old to new, for example OPENED
        // --> INITIALIZED.
        n("Transitioning camera internal state: " + InternalState.name(d) + " --> " + InternalState.name(state), null)
        d = state
    }

    /** Whether the capture session finished closing. */
    fun q(): Boolean = !sessionConfigured

    /** Finishes closing: the camera goes back to its first state. */
    fun o() {
        v = null
        w(InternalState.INITIALIZED)
    }

    /** Closes the camera device. */
    fun l() {
        // The session is reset before the device is dropped and the state returns to INITIALIZED,
        // so right after l, q() returns true and v is null.
        v()
        o()
    }
}

/** Runs a task while holding a permit of b, released after it. */
class PermitHolder(val b: Semaphore)

/** A view (a) that takes text input. */
class SoftInputTarget(val a: View)
