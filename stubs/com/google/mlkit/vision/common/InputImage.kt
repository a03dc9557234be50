// Stand-in for ML Kit's vision input image (com.google.mlkit:vision-common): the real one needs ML Kit's runtime
// (MlKitContext, started by ML Kit's own content provider and native components) that does not run on a JVM.
// It holds the picture (or camera frame) handed to a recogniser, with its rotation.
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.media.Image

class InputImage private constructor(
    val bitmapInternal: Bitmap?,
    val mediaImage: Image?,
    val rotationDegrees: Int
) {
    companion object {
        /**
         * Rotation unchecked here; ML Kit accepts only 0, 90, 180 or 270.
         */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, null, rotationDegrees)

        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int) = InputImage(null, image, rotationDegrees)
    }
}
