package com.zentaro.conversai.ui.startchat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.UpdateCheckCoroutine
import kotlinx.coroutines.launch
import config.IsThereUpdateUseCase
import language.GetCurrentLanguageCodeUseCase
import user.IsFirstTimeUseCase
import user.IsProVersionUseCase
import user.SetFirstTimeUseCase
import user.SetProVersionUseCase

/**
 * ViewModel for managing the start chat screen.
 *
 * This class handles the logic related to the chat screen,
 * including checking upgrade status and managing language preferences.
 *
 */
class StartChatViewModel(
    private val isProVersionUseCase: IsProVersionUseCase,
    private val setProVersionUseCase: SetProVersionUseCase,
    private val isFirstTimeUseCase: IsFirstTimeUseCase,
    private val setFirstTimeUseCase: SetFirstTimeUseCase,
    val isThereUpdateUseCase: IsThereUpdateUseCase,
    private val getCurrentLanguageCodeUseCase: GetCurrentLanguageCodeUseCase,
) : ViewModel() {

    // Whether the user has Pro access, as loaded by checkProAccess
    val isChecking = mutableStateOf(false)
    // State to track if the icon is visible
    private val _isVisible = mutableStateOf(true)
    // Whether this is the app's first start (the start screen then offers the upgrade once)
    private val _isError = mutableStateOf(false)
    // State to hold the current language code
    private val _languageCode = mutableStateOf("en")

    val isError: MutableState<Boolean>
        get() = _isError
    val currentLanguageCode: State<String>
        get() = _languageCode
    val isProVersion = mutableStateOf(false)
    val isUpdateAvailable = mutableStateOf(false)

    /** Reads the stored language code and the Pro flag. */
    fun loadInitialState() {
        _languageCode.value = getCurrentLanguageCodeUseCase()
        isProVersion.value = isProVersionUseCase()
    }

    /** Asks, in the background, whether a newer version of the app exists; the answer lands in isUpdateAvailable. */
    fun loadUpdateCheck() {
        viewModelScope.launch(block = UpdateCheckCoroutine(this))
    }

    /** Reads the first-start and Pro flags. */
    fun loadFlags() {
        _isError.value = isFirstTimeUseCase()
        isProVersion.value = isProVersionUseCase()
    }

    /** The survey card's state is kept by SettingsViewModel (loadSurveyState); nothing of it is held here. */
    fun loadSurvey() {
    }

    /** The first start has been handled: it is not offered again. */
    fun dismissFirstTime() {
        setFirstTimeUseCase(false)
        _isError.value = false
    }

    fun clearProVersion() {
        setProVersionUseCase(false)
    }

    suspend fun checkProAccess() {
        isChecking.value = isProVersionUseCase()
    }
}
