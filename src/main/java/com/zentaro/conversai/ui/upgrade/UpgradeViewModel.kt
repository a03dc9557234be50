package com.zentaro.conversai.ui.upgrade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import paywall.IsHardPaywallUseCase
import preferences.PreferenceStore
import status.IsFireSaleSeenUseCase
import status.IsFirstCreditZeroUseCase
import status.SetFireSaleSeenUseCase
import status.SetProVersionUseCase
import app.chat.repository.PreferenceStoreImpl

/**
 * ViewModel for managing the upgrade screen of the application.
 *
 * This ViewModel is responsible for handling the logic
 * related to upgrading the user experience.
 */
class UpgradeViewModel(
    private val setProVersionUseCase: SetProVersionUseCase,
    private val isFireSaleSeenUseCase: IsFireSaleSeenUseCase,
    private val setFireSaleSeenUseCase: SetFireSaleSeenUseCase,
    private val isFirstCreditZeroUseCase: IsFirstCreditZeroUseCase,
    private val isHardPaywallUseCase: IsHardPaywallUseCase,
    repository: PreferenceStoreImpl
) : ViewModel() {
    /**
     * Typed as the PreferenceStore interface, so only its members are reachable through this
     * field.
     */
    private val repository: PreferenceStore = repository

    // StateFlow to hold the current state of InApp products
    private val _products = MutableStateFlow<List<StoreProduct>>(emptyList())
    /**
     * Exposed as MutableStateFlow, so callers can replace the product list directly.
     */
    val products: MutableStateFlow<List<StoreProduct>> = _products

    // State indicating whether a purchase is in progress
    private val _isPurchasing = mutableStateOf(false)
    /**
     * The same MutableState as _isPurchasing, so writes from either side are shared.
     */
    val isPurchasingState: MutableState<Boolean> = _isPurchasing

    // StateFlow to hold the current state of isRestoring
    private val _isRestoring = MutableStateFlow(false)
    /**
     * Exposed as MutableStateFlow, so callers can set the restoring flag.
     */
    val isRestoring: MutableStateFlow<Boolean> = _isRestoring

    /**
     * The init blocks run in source order, after the property initializers declared above them.
     */
    init {
        viewModelScope.launch {
        }
    }

    init {
        viewModelScope.launch {
        }
    }

    init {
        viewModelScope.launch {
        }
    }
}
