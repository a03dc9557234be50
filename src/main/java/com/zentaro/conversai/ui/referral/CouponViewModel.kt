/*
 * Mirrors the stored free message count into a StateFlow for the screen: it starts at 5, and each
 * value the count flow emits replaces it.
 */
package com.zentaro.conversai.ui.referral

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coupon.RedeemCouponUseCase
import chat.GetFreeMessageCountUseCase
import chat.SetFreeMessageCountUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the state of the coupon code.
 *
 */
class CouponViewModel(
    private val getFreeMessageCountUseCase: GetFreeMessageCountUseCase,
    private val setFreeMessageCountUseCase: SetFreeMessageCountUseCase,
    private val redeemCouponUseCase: RedeemCouponUseCase
): ViewModel() {

    // Flow to hold the current free message count
    private val _freeMessageCountState = MutableStateFlow(5)
    /**
     * Read-only Int? view of the backing flow; observers see 5 until the first emission arrives.
     */
    val freeMessageCountFlow: StateFlow<Int?>
        get() = _freeMessageCountState
    private val isRedeemedState = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // Runs the upstream count flow on the main thread; collection lasts until
            // viewModelScope is cancelled when the ViewModel is cleared.
            getFreeMessageCountUseCase.execute(Unit)
                .flowOn(Dispatchers.Main).collect { count ->
                    _freeMessageCountState.value = count
                }
        }
    }

}
