/*
 * Runs one of three actions chosen by kind. Kind 0 removes the given use cases from a
 * Camera2CameraImpl's attach map when their attach info flag is set. If any were removed, the
 * camera takes its close path when none remain, or refreshes otherwise. Kind 1 asks an
 * InputMethodManager to show the soft input for c.a. Any other kind runs a Runnable and releases a
 * permit afterwards.
 */
package app.tasks

import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.core.util.Preconditions
import app.tasks.CaptureSession
import app.tasks.Camera2CameraImpl
import app.tasks.InternalState

import java.util.ArrayList

class MultiTaskRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val b = first as Camera2CameraImpl
                val c = second as Collection<UseCase>
                val list = ArrayList<UseCase>()
                for (v1 in c) {
                    val a2 = b.a
                    // The key is the name followed by the hash code, so two use cases with equal names
                    // map to different entries unless their hash codes match.
                    val s: String = v1.name + v1.hashCode()
                    val b1 = a2.b
                    // A key missing from the map counts as false, so a use case never attached is
                    // skipped rather than removed.
                    if (if (!b1.containsKey(s)) false else (b1[s] as UseCaseAttachState.UseCaseAttachInfo).b) {
                        val a3 = b.a
                        val s1: String = v1.name + v1.hashCode()
                        a3.b.remove(s1)
                        list.add(v1)
                    }
                }

                // When nothing was removed, no log, refresh or state change happens.
                if (!list.isEmpty()) {
                    b.n("Use cases [${TextUtils.join(", ", list)}] now DETACHED for camera", null)
                    for (v1 in list)
                        if (v1 is Preview) {
                            b.i.javaClass
                            break
                        }
                    b.k()
                    // When b.a.b() is empty after removal, the close path runs. Otherwise b.y and
                    // b.v run, and b.s runs only when b.d is OPENED.
                    if (b.a.b().isEmpty()) {
                        b.i.b()
                        b.v()
                        b.i.d(false)
                        // The camera gets a fresh CaptureSession before the state-dependent close
                        // steps.
                        b.x = CaptureSession()
                        b.n("Closing camera.", null)
                        // InternalState.c turns b.d into a case number. The chosen branch decides
                        // which transition, if any, follows.
                        when (InternalState.c(b.d)) {
                            1 -> {
                                // Throws IllegalStateException unless b.v is null before the move
                                // to INITIALIZED.
                                Preconditions.checkState(b.v == null, null)
                                b.w(InternalState.INITIALIZED)
                            }
                            2, 5 -> {
                                // b.stateCallback.a() is read before b.w(CLOSING), and o() runs only when it
                                // returned true.
                                val a2 = b.stateCallback.a()
                                b.w(InternalState.CLOSING)
                                if (a2) {
                                    Preconditions.checkState(b.q(), null)
                                    b.o()
                                }
                            }
                            // Here the state moves to CLOSING and b.l() runs, with no check of
                            // stateCallback.
                            3 -> {
                                b.w(InternalState.CLOSING)
                                b.l()
                            }
                            else -> b.n("close() ignored due to being in state: " + InternalState.name(b.d), null)
                        }
                    } else {
                        // Use cases still remain, so the camera stays open and is refreshed
                        // instead of closed.
                        b.y()
                        b.v()
                        if (b.d == InternalState.OPENED) b.s()
                    }
                }
            }
            1 -> {
                val b = first as InputMethodManager
                val c = second as SoftInputTarget
                // Flag 0 passes no extra options to showSoftInput.
                b.showSoftInput(c.a, 0)
            }
            else -> {
                // Both casts run before the try, so a failed cast releases nothing and never runs
                // c.
                val b = first as PermitHolder
                val c = second as Runnable
                try {
                    c.run()
                } finally {
                    // Runs after c.run() returns or throws.
                    b.b.release()
                }
            }
        }
    }
}
