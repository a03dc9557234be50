package app.onboarding

import g8.k_2

/** Moves the pager one page forward, or calls [onFinish] once [lastPage] has been reached. */
class ProgressAdvanceCoroutine(
    private val pagerState: k_2,
    private val lastPage: Int,
    private val onFinish: () -> Unit
) {
    suspend operator fun invoke() {
        // Once j() reaches or passes lastPage, no page change is requested and onFinish runs
        // instead.
        if (pagerState.j() < lastPage) {
            val nextPage = pagerState.j() + 1
            pagerState.g(nextPage, 0.0f)
        } else {
            onFinish()
        }
    }
}
