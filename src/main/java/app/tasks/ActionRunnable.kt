/*
 * Runs one of three actions chosen by kind, casting first and second to the types that action
 * needs. Kind 0 reports a completed capture to a CameraCaptureCallback under the default capture
 * config id. Kind 1 hands a new SurfaceRequest to a SurfaceViewImplementation's callback. Any
 * other kind runs a Runnable and then has a SerialExecutor schedule its next task. A wrong kind
 * for the arguments fails with a ClassCastException.
 */
package app.tasks

import androidx.camera.core.Logger
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CaptureConfig

class ActionRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as CameraCaptureCallback).onCaptureCompleted(CaptureConfig.DEFAULT_ID, second as CameraCaptureResult)
            1 -> {
                val implementation = first as SurfaceViewImplementation
                val request = second as SurfaceRequest
                val callback = implementation.surfaceRequestCallback
                // The earlier request is cancelled before the new one takes its place.
                callback.cancelPreviousRequest()
                callback.surfaceRequest = request
                val resolution = request.resolution
                callback.targetSize = resolution
                // Cleared for the new request before the completion check.
                callback.wasSurfaceProvided = false
                // targetSize, surfaceRequest and wasSurfaceProvided are all set before tryToComplete() is checked.
                // When it returns false, the holder is resized to the request's resolution.
                if (!callback.tryToComplete()) {
                    Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                    callback.implementation.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                }
            }
            else -> {
                val runnable = first as Runnable
                val e = second as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    // Kept in finally, so the executor moves on even when the runnable throws.
                    e.scheduleNext()
                }
            }
        }
    }
}
