/*
 * A no-argument click handler that starts one pager step in the given scope: it scrolls forward a
 * page, or calls onFinish at or past lastPage.
 */
package app.onboarding

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinishButtonClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val lastPage: Int,
    private val onFinish: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // Each click launches its own coroutine, so currentPage is read only when that coroutine
        // runs.
        scope.launch { ProgressAdvanceCoroutine(pagerState, lastPage, onFinish)() }
    }
}
