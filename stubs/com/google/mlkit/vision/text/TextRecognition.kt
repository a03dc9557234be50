// Stand-in for ML Kit text recognition (com.google.android.gms:play-services-mlkit-text-recognition and
// com.google.mlkit:text-recognition): the on-device recogniser is native code that cannot run on a JVM.
// A picture holds the text that a test's own call said it holds (pictureHolds); in any other picture the
// recogniser finds no text.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList

object TextRecognition {
    private val pictures = CopyOnWriteArrayList<Pair<Bitmap, String>>()

    @JvmStatic
    fun getClient(): TextRecognizer = StandInTextRecognizer(pictures)

    /** Says that [picture] holds [text]: the recogniser then finds it in any image with the same pixels. */
    @JvmStatic
    fun pictureHolds(picture: Bitmap, text: String) {
        pictures.add(picture to text)
    }

    /** Forgets every picture given by pictureHolds. */
    @JvmStatic
    fun forgetPictures() {
        pictures.clear()
    }
}

interface TextRecognizer : Closeable {
    fun process(image: InputImage): Task<Text>
}

class Text(private val found: String) {
    val text: String
        get() = found
}

private class StandInTextRecognizer(private val pictures: List<Pair<Bitmap, String>>) : TextRecognizer {
    @Volatile
    private var closed = false

    /** A closed recogniser fails every later picture. */
    override fun close() {
        closed = true
    }

    override fun process(image: InputImage): Task<Text> {
        if (closed) return Tasks.forException(IllegalStateException("The recognizer is closed"))
        // A frame from fromMediaImage has no bitmap, so its text is never found here; ML Kit reads
        // both.
        val bitmap = image.bitmapInternal?.let(::pixelsOf)
        val found = pictures.firstOrNull { bitmap != null && pixelsOf(it.first).sameAs(bitmap) }?.second ?: ""
        return Tasks.forResult(Text(found))
    }

    /** The picture as plain 32-bit pixels, whatever memory it was decoded into. */
    private fun pixelsOf(picture: Bitmap): Bitmap =
        if (picture.config == Bitmap.Config.ARGB_8888) picture else picture.copy(Bitmap.Config.ARGB_8888, false)
}
