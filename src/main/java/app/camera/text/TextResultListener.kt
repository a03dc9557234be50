/*
 * Handles one recognition result: a success writes its text, or an empty string for a null result,
 * into the shared state, and the frame is closed either way.
 */
package app.camera.text

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.text.Text

internal class TextResultListener(
    private val owner: RecognitionCallback,
    private val imageProxy: ImageProxy
) : OnCompleteListener<Text> {

    override fun onComplete(task: Task<Text>) {
        if (task.isSuccessful) {
            val result = task.result
            owner.extractedText.value = result?.text ?: ""
        }
        // Runs on failure too, releasing the frame.
        imageProxy.close()
    }
}
