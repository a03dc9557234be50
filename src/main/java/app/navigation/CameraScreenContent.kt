package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ui.camera.MLKitTextRecognition

@Composable
internal fun CameraScreenContent(navController: NavHostController) {
    // Back pops with nothing stored, while a result is saved under ocr before popping.
    MLKitTextRecognition(
        onBack = NavigateBackAction(navController),
        onResult = OcrResultHandler(navController)
    )

}
