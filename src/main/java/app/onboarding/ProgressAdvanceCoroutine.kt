package app.onboarding

import com.google.accompanist.pager.PagerState

/** Moves the pager one page forward, or calls [onFinish] once [lastPage] has been reached. */
class ProgressAdvanceCoroutine(
    private val pagerState: PagerState,
    private val lastPage: Int,
    private val onFinish: () -> Unit
) {
    suspend operator fun invoke() {
        // Once currentPage reaches or passes lastPage, no page change is requested and onFinish runs
        // instead.
        if (pagerState.currentPage < lastPage) {
            val nextPage = pagerState.currentPage + 1
            pagerState.animateScrollToPage(nextPage, 0.0f)
        } else {
            onFinish()
        }
    }
}
