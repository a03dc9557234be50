/*
 * Binds the back camera to the lifecycle with a text-recognition analysis stream and the preview
 * held in shared state. When run, it takes the provider, builds an analysis use case whose frames
 * go to RecognitionCallback on the given executor, and replaces any earlier bindings. The preview
 * is read from previewState at that moment.
 */
package app.camera.text

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.text.TextRecognizer
import java.util.concurrent.ExecutorService

internal class CameraBindTask(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val executor: ExecutorService,
    private val textRecognizer: TextRecognizer,
    private val extractedText: MutableState<String>,
    private val previewState: MutableState<Preview?>
) : Runnable {

    override fun run() {
        // The future has completed when this runs, so get() does not wait.
        val cameraProvider = cameraProviderFuture.get()
        // Frames arriving while the analyzer is still busy are dropped rather than queued, so
        // recognition always works on the newest image.
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        imageAnalysis.setAnalyzer(
            executor,
            RecognitionCallback(textRecognizer, extractedText)
        )

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Clearing earlier bindings first lets this task run again without leaving old use cases
        // attached.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            imageAnalysis,
            previewState.value
        )
    }
}
