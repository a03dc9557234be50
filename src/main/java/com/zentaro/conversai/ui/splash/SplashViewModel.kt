package com.zentaro.conversai.ui.splash

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import preferences.PreferenceStore
import app.chat.repository.PreferenceStoreImpl

/**
 * ViewModel for managing the state of the upgrade settings.
 *
 * This ViewModel is responsible for loading the upgrade settings
 * and managing the state related to the splash screen.
 */
class SplashViewModel(
    repository: PreferenceStoreImpl
) : ViewModel() {

    /**
     * Typed as the PreferenceStore interface, so only its members are reachable through this
     * field.
     */
    private val repository: PreferenceStore = repository

    // State variable to track whether the splash screen is currently loading
    private val isLoading = mutableStateOf(true)
    /**
     * The same MutableState object as isLoading, so callers can write it too.
     */
    val isLoadingState = isLoading

    /**
     * Whether the onboarding was seen, as last loaded; meaningful once loading is over.
     */
    val onboardingSeenState = mutableStateOf(false)

    init {
        // Launch a coroutine to load the upgrade settings
        viewModelScope.launch {
            // collect suspends this coroutine until the flow completes or viewModelScope is
            // cancelled.
            this@SplashViewModel.repository.loadUpgradeSetting().collect { enable ->
                onboardingSeenState.value = enable
                isLoading.value = false
            }
        }
    }
}
