package app.navigation

import app.chat.coroutines.ScanSourceScreen
import b5.e0_2
import b5.g_2
import f1.k_2
import r0.s_2

class BottomSheetScreenContent(
    private val navigator: e0_2,
) : Function4<s_2, g_2, k_2, Int, Unit> {
    /**
     * sheet, entry and changed are ignored; each call builds fresh callback objects for camera,
     * OCR result and back.
     */
    override fun invoke(
        sheet: s_2,
        entry: g_2,
        composer: k_2,
        changed: Int,
    ) {
        ScanSourceScreen.ScanScreen(
            onNavigateToCamera = NavigateToCameraScreen(navigator),
            onOcrTextResult = OcrTextHandler(navigator),
            onBack = PopBackStackAction3(navigator),
            composer = composer,
            changed = 0,
            changed1 = 0
        )
    }
}
