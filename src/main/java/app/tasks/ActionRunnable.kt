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
                val q = first as SurfaceViewImplementation
                val t = second as SurfaceRequest
                val f = q.f
                f.a()
                f.b = t
                val a1 = t.resolution
                f.a = a1
                f.d = false
                // f.a, f.b and f.d are all set before f.b() is checked. When it returns false, the
                // holder is resized to t.resolution's width and height.
                if (!f.b()) {
                    Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                    f.`this$0`.e.holder.setFixedSize(a1.width, a1.height)
                }
            }
            else -> {
                val runnable = first as Runnable
                val e = second as SerialExecutor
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
