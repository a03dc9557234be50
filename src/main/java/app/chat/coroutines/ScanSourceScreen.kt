/*
 * Shows a panel with two image sources: a camera option that only calls the caller's
 * onCameraClick, and a gallery option handled here. Picking an image through the system content
 * picker stores its Uri in state. A LaunchedEffect keyed on that Uri decodes it to a bitmap on the
 * IO dispatcher and runs ML Kit text recognition on it. On success the text is kept in
 * recognizedText and passed to onTextResult. The recognizer client is created once and closed when
 * the screen leaves composition.
 */
package app.chat.coroutines

import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.zentaro.conversai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.modifier.clickableItem
import app.ui.theme.AppTypography

@Composable
fun ScanScreen(onCameraClick: () -> Unit = {}, onTextResult: (String) -> Unit = {}, onDismiss: () -> Unit = {}) {
    // remember keeps one client across recompositions; creating a new client on each recomposition
    // would also change the DisposableEffect key, closing and reopening it every time.
    val recognizer = remember { TextRecognition.getClient() }
    // The client is closed when the screen leaves composition.
    DisposableEffect(recognizer) { onDispose { recognizer.close() } }
    // Holds the last successful recognition result and starts as an empty string.
    var recognizedText by remember { mutableStateOf("") }
    val context = LocalContext.current

    // Stays null until an image is picked. GetContent returns null when the picker is cancelled,
    // which sets this back to null and leaves the effect doing nothing.
    var imageUri by remember { mutableStateOf<Uri?>(null) }
    val galleryLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
        imageUri = uri
    }

    // Runs text recognition on the picked image and reports the result
    // (once for each picked image).
    LaunchedEffect(imageUri) { imageUri?.let {
        // ImageDecoder exists only from API 28 (P), so older devices fall back to
        // MediaStore.getBitmap.
        // Decoded off the main thread.
        val bitmap = withContext(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(context.contentResolver, it)
            } else {
                val source = ImageDecoder.createSource(context.contentResolver, it)
                ImageDecoder.decodeBitmap(source)
            }
        }
        // A rotation of 0 tells the recognizer the bitmap is already upright, so no rotation is
        // applied before recognition.
        val image = InputImage.fromBitmap(bitmap, 0)
        // process returns a Task. The effect's coroutine finishes right after registering this
        // listener, so the result arrives later through the callback, not inside the coroutine.
        recognizer.process(image).addOnCompleteListener {
            // A failed task changes nothing: recognizedText keeps its previous value and
            // onTextResult is not called.
            if (it.isSuccessful) {
                // A null result becomes an empty string, so onTextResult always gets a non-null
                // value, though it may be empty.
                recognizedText = it.result?.text ?: ""
                onTextResult(recognizedText)
            }
        }
    } }

    // Modifier order matters here: the background fills the whole rectangle, the border is drawn
    // over it with corners at 35 percent of the shorter side, and the 16dp padding then insets the
    // content inside both.
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.primaryVariant)
            .border(1.dp, color = MaterialTheme.colors.background, RoundedCornerShape(35))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A short 50 by 3 dp bar drawn in the background colour above the title.
        Box(
            Modifier
                .width(50.dp)
                .height(3.dp)
                .background(color = MaterialTheme.colors.background, RoundedCornerShape(90))
        )

        Text(
            text = stringResource(R.string.choose_media_source),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 25.sp,
            modifier = Modifier
                .padding(vertical = 20.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
        )
        // Each divider has 10dp of padding on every side, which insets it from the edges and
        // spaces it from the rows around it.
        Divider(Modifier.padding(10.dp), color = MaterialTheme.colors.onSecondary, thickness = 1.dp)

        // Camera/Scan Option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 16.dp)
                .clickableItem { onCameraClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing row's click handler only calls onCameraClick, so camera capture
            // happens outside this screen.
            Icon(
                painter = painterResource(R.drawable.camera),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(27.dp, 27.dp),
                tint = MaterialTheme.colors.onBackground
            )
            Spacer(Modifier.width(20.dp))
            // weight with fill set to true makes the label take all leftover width, which pushes
            // the arrow icon to the row's end.
            Text(
                text = stringResource(R.string.camera_scan),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily,
                lineHeight = 25.sp,
                modifier = Modifier.weight(1f, true),
                color = MaterialTheme.colors.onBackground,
            )
            Spacer(Modifier.width(15.dp))
            // A null contentDescription marks the arrow as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = MaterialTheme.colors.onBackground
            )
        }
        Divider(Modifier.padding(10.dp), color = MaterialTheme.colors.onSecondary, thickness = 1.dp)

        // Gallery Option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 16.dp)
                .clickableItem { galleryLauncher.launch("image/*") },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // size comes before padding, so the icon takes 27dp in the layout but draws in a 23dp
            // area, 2dp in from each edge.
            Icon(
                painter = painterResource(R.drawable.gallery),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(27.dp, 27.dp).padding(2.dp),
                tint = MaterialTheme.colors.onBackground
            )
            Spacer(Modifier.width(20.dp))
            Text(
                text = stringResource(R.string.gallery),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily,
                lineHeight = 25.sp,
                modifier = Modifier.weight(1f, true),
                color = MaterialTheme.colors.onBackground,
            )
            Spacer(Modifier.width(15.dp))
            Icon(
                painter = painterResource(R.drawable.right),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp).size(30.dp),
                tint = MaterialTheme.colors.onBackground
            )
        }
        // Closing divider below the gallery option, matching the one above the camera option.
        Divider(Modifier.padding(10.dp), color = MaterialTheme.colors.onSecondary, thickness = 1.dp)
    }
}
