/*
 * Holds activity-wide settings and starts five coroutines in viewModelScope when it is created.
 * The dark-mode flow feeds darkModeState. Each value emitted by the api key, daily message count
 * and hard paywall flows is passed to the matching local setter. The first-time use case is called
 * once. These coroutines run with no set order among them and stop when viewModelScope is
 * cancelled.
 */
package com.zentaro.conversai.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetApiKeyUseCase
import config.GetDailyMessageCountUseCase
import config.SetApiKeyLocalUseCase
import config.SetDailyMessageCountLocalUseCase
import paywall.GetHardPaywallUseCase
import paywall.SetHardPaywallLocalUseCase
import language.GetCurrentLanguageCodeUseCase
import theme.GetDarkModeUseCase
import user.SetFirstTimeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val getDarkModeUseCase: GetDarkModeUseCase,
    getCurrentLanguageCodeUseCase: GetCurrentLanguageCodeUseCase,
    private val setFirstTimeUseCase: SetFirstTimeUseCase,
    private val getApiKeyUseCase: GetApiKeyUseCase,
    private val setApiKeyUseCase: SetApiKeyLocalUseCase,
    private val getDailyMessageCountUseCase: GetDailyMessageCountUseCase,
    private val setDailyMessageCountLocalUseCase: SetDailyMessageCountLocalUseCase,
    private val isHardPaywallUseCase: GetHardPaywallUseCase,
    private val setHardPaywallLocalUseCase: SetHardPaywallLocalUseCase
) : ViewModel() {

    /**
     * This holds true until getDarkModeUseCase emits its first value.
     */
    val darkModeState = MutableStateFlow(true)
    /**
     * Nothing in this class changes this value, so it stays "en".
     */
    val currentLanguage: MutableStateFlow<String> = MutableStateFlow("en")

    /**
     * Each load gets its own launch because collect suspends until its flow completes, so a flow
     * that never ends would block any load placed after it in one coroutine.
     */
    init {
        viewModelScope.launch {
            loadDarkMode()
        }

        viewModelScope.launch {
            loadApiKey()
        }

        viewModelScope.launch {
            loadFirstTime()
        }
        viewModelScope.launch {
            loadDailyMessageCount()
        }
        viewModelScope.launch {
            loadHardPaywall()
        }
    }



    private suspend fun loadDarkMode() {
        // Each emitted value replaces the current one.
        getDarkModeUseCase().collect { darkModeState.value = it }
    }

    private suspend fun loadApiKey() {
        getApiKeyUseCase().collect { setApiKeyUseCase(it) }

    }


    private suspend fun loadFirstTime() {
        setFirstTimeUseCase()

    }

    private suspend fun loadDailyMessageCount() {
        getDailyMessageCountUseCase().collect { setDailyMessageCountLocalUseCase(it) }
    }

    private suspend fun loadHardPaywall() {
        isHardPaywallUseCase().collect { setHardPaywallLocalUseCase(it) }
    }

}
