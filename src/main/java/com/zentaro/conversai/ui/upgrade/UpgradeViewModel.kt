package com.zentaro.conversai.ui.upgrade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.models.StoreProduct
import app.paywall.FetchOfferingsCoroutine
import com.revenuecat.purchases.Package
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import paywall.IsHardPaywallLocalUseCase
import preferences.PreferenceStore
import user.IsFireSaleSeenUseCase
import user.IsFirstCreditZeroUseCase
import user.SetFireSaleSeenUseCase
import user.SetProVersionUseCase
import app.chat.repository.PreferenceStoreImpl

/**
 * ViewModel for managing the upgrade screen of the application.
 *
 * This ViewModel is responsible for handling the logic
 * related to upgrading the user experience.
 */
class UpgradeViewModel(
    val setProVersionUseCase: SetProVersionUseCase,
    val isFireSaleSeenUseCase: IsFireSaleSeenUseCase,
    val setFireSaleSeenUseCase: SetFireSaleSeenUseCase,
    val isFirstCreditZeroUseCase: IsFirstCreditZeroUseCase,
    private val isHardPaywallUseCase: IsHardPaywallLocalUseCase,
    repository: PreferenceStoreImpl
) : ViewModel() {
    /**
     * Typed as the PreferenceStore interface, so only its members are reachable through this
     * field.
     */
    val repository: PreferenceStore = repository

    // StateFlow to hold the current state of InApp products
    val productsState = MutableStateFlow<Map<String, Package>>(emptyMap())
    /**
     * Exposed as MutableStateFlow, so callers can replace the product list directly.
     */
    val products: MutableStateFlow<Map<String, Package>> = productsState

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
            isRestoring.value = isHardPaywallUseCase()
        }
    }

    init {
        viewModelScope.launch {
            fetchProducts()
        }
    }

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Fills productsState with the plans of the billing offerings.
     */
    fun fetchProducts() {
        FetchOfferingsCoroutine(this).fetchOfferings()
    }
}
