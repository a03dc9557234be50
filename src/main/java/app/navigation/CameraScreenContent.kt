/*
 * Shows the text recognition camera. Back just pops, and a shot's string goes to the previous
 * screen under "ocr".
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.camera.text.MLKitTextRecognition

@Composable
internal fun CameraScreenContent(navController: NavHostController) {
    MLKitTextRecognition(
        onNavigateBack = NavigateBackAction(navController),
        onShot = OcrResultHandler(navController)
    )

}
