/*
 * Shows a full-screen camera preview that reads text from frames and lets the user pass the latest
 * text on. MLKitTextRecognition asks for the camera permission once, owns the recognized-text
 * state, and stacks the preview above a label that shows that text. CameraPreview builds the
 * PreviewView and its Preview, registers CameraBindTask on the provider future with the shared
 * recognizer, executor, text state and preview state, and lays a back button and a shot button
 * over the feed. The analysis writes into the one shared state, and both the label and the shot
 * button read from it.
 */
package app.camera.text

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ui.theme.ShotButtonBackground
import com.google.mlkit.vision.text.TextRecognition
import com.zentaro.conversai.R
import java.util.concurrent.Executors

/**
 * onNavigateBack is wired to the back button, and onShot receives whatever text was last
 * recognized when the shot button is pressed.
 */
@Composable
fun MLKitTextRecognition(onNavigateBack: () -> Unit, onShot: (String) -> Unit) {
    // Captured by the permission effect below and passed to CameraPreview, so the permission
    // request and the camera use the same context.
    val localContext = LocalContext.current
    // Passed down to CameraBindTask together with the provider future.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Shared between the camera analyzer and the label below; it starts empty, so a shot taken
    // before any recognition passes "".
    val recognizedTextState = remember { mutableStateOf("") }

    // Keyed on Unit, so the permission request runs once when this enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        ContextCompat.checkSelfPermission(
            localContext,
            Manifest.permission.CAMERA
        )

        // The cast only succeeds when the composable is hosted directly in an Activity context.
        ActivityCompat.requestPermissions(
            localContext as Activity,
            arrayOf(Manifest.permission.CAMERA),
            34
        )
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Receives the same state object that the label reads, so text written by the analysis
        // appears in the label and is what the shot button passes on.
        CameraPreview(
            context = localContext,
            lifecycleOwner = lifecycleOwner,
            extractedText = recognizedTextState,
            onNavigateBack = onNavigateBack,
            onShot = onShot
        )

        // Reads the state's value here, so the label recomposes each time the analysis writes new
        // text.
        Text(
            text = recognizedTextState.value,
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp),
            color = Color.Black
        )
    }
}

/**
 * Draws the camera feed with the back and shot buttons on top of it; extractedText is written by
 * the analysis and read by the shot button.
 */
@Composable
fun CameraPreview(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    extractedText: MutableState<String>,
    onNavigateBack: () -> Unit,
    onShot: (String) -> Unit
) {
    // Remembered so recompositions reuse one provider future.
    // The provider is taken from the future once it completes, in the bind task, not here.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // The provider listener runs on the main thread through this executor.
    val mainExecutor = ContextCompat.getMainExecutor(context)
    // One recognizer and one analysis thread survive recomposition; the single thread analyzes
    // frames one at a time, in order.
    val singleRecognizer = remember { TextRecognition.getClient() }
    val singleExecutor = remember { Executors.newSingleThreadExecutor() }
    // Both are released when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            singleExecutor.shutdown()
            singleRecognizer.close()
        }
    }
    // Holds the Preview use case built in the factory. CameraBindTask is given this state rather
    // than a Preview, because the Preview is created only after the listener has been registered.
    val localPreviewState = remember { mutableStateOf<Preview?>(null) }

    // Later children draw on top, so the button column lies over the camera view.
    Box {
        // The factory runs once, when the view is first created, so the listener is registered and
        // the Preview built once per view, not on every recomposition.
        AndroidView(
            factory = { localContext ->
                val previewView = PreviewView(localContext).apply {
                    // The main executor posts the bind task to the main looper, so it runs after
                    // this factory returns and sees the Preview assigned below.
                    cameraProviderFuture.addListener(
                        CameraBindTask(
                            cameraProviderFuture,
                            lifecycleOwner,
                            singleExecutor,
                            singleRecognizer,
                            extractedText,
                            localPreviewState
                        ),
                        mainExecutor
                    )
                }

                localPreviewState.value = Preview.Builder().build().also {
                    // Routes preview frames into this view's surface.
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }

                previewView
            },
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
        )

        // Fills the same area as the camera view, so its rows can sit at the top and bottom edges
        // of the feed.
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                IconButton(onClick = { onNavigateBack() }) {
                    Icon(painterResource(R.drawable.arrow_left), contentDescription = "navigateBack")
                }
            }
            // Takes the remaining height so the shot button sits at the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Centres the shot button horizontally along the bottom edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Reads the state at click time, passing the most recent recognized text.
                IconButton(
                    onClick = { onShot(extractedText.value) },
                    modifier = Modifier.align(Alignment.Top).background(ShotButtonBackground, CircleShape)
                ) {
                    Icon(painterResource(R.drawable.camera), contentDescription = "takeShot")
                }
            }
        }
    }
}
