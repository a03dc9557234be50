/*
 * Composable wrapper that reads the view model's isSaving state on each composition. When drawing,
 * it forwards the dismiss callback to drawSplashScreen inside a new lambda.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import app.chat.LottieSplashScreen
import com.zentaro.conversai.ui.settings.SettingsViewModel

class SurveyItemComposable(
    private val viewModel: SettingsViewModel,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Only shown while the settings are not being saved
        if (!viewModel.isSaving.value) {
            LottieSplashScreen.drawSplashScreen({ onDismiss() })
        }
    }
}
