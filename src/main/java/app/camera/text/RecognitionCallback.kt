/*
 * Frames that have an image go to the recognizer together with their rotation in degrees, so text
 * in a rotated frame is read upright. The listener is given this analyzer along with the frame,
 * which is how it reaches extractedText.
 */
package app.camera.text

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer

/**
 * Analyzer of the camera frames: runs text recognition on each frame and writes the text found into
 * extractedText (through TextResultListener, which also closes the frame).
 */
internal class RecognitionCallback(
    private val textRecognizer: TextRecognizer,
    val extractedText: MutableState<String>
) : ImageAnalysis.Analyzer {

    override fun analyze(imageProxy: ImageProxy) {
        // A frame without an image has nothing to read; it is closed so the next one can arrive.
        val mediaImage = imageProxy.image ?: run {
            imageProxy.close()
            return
        }
        // The frame stays open here, because closing it before the task completes would release
        // the image the recognizer is still reading.
        textRecognizer.process(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees))
            .addOnCompleteListener(TextResultListener(this, imageProxy))
    }
}
