package app.onboarding

import g8.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinishButtonClick(
    private val scope: CoroutineScope,
    private val pagerState: k_2,
    private val lastPage: Int,
    private val onFinish: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // Each click launches its own coroutine in scope. Cancelling scope drops advances that
        // have not run yet.
        scope.launch { ProgressAdvanceCoroutine(pagerState, lastPage, onFinish)() }
    }
}
