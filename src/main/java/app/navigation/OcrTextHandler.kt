package app.navigation

import b5.e0_2

class OcrTextHandler(
    private val navigator: e0_2,
) : Function1<String, Unit> {
    override fun invoke(result: String) {
        val nav = navigator
        // If h() returns null, the result is dropped, yet m() still runs.
        val entry = nav.h()
        val handle = entry?.d()
        handle?.d(result, "ocr")
        nav.m()
    }
}
