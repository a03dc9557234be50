package com.zentaro.conversai.ui.language

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import language.GetCurrentLanguageCodeUseCase
import language.SetCurrentLanguageCodeUseCase
import language.SetCurrentLanguageUseCase

/**
 * ViewModel for managing the state of the language screen.
 *
 */
class LanguageViewModel(
    private val getCurrentLanguageCodeUseCase: GetCurrentLanguageCodeUseCase,
    private val setCurrentLanguageCodeUseCase: SetCurrentLanguageCodeUseCase,
    private val setCurrentLanguageUseCase: SetCurrentLanguageUseCase
) : ViewModel() {

    // State to hold the current language
    val currentLanguageState = mutableStateOf("")

    // Flow to hold the current language state
    private val _currentLanguageState = MutableStateFlow("")
    /**
     * Read-only view of the backing MutableStateFlow, so callers holding this type cannot assign
     * the value.
     */
    val currentLanguageFlow: StateFlow<String>
        get() = _currentLanguageState

    /**
     * Loads the stored language code, which the screen marks as chosen.
     */
    suspend fun loadLanguage() {
        currentLanguageState.value = getCurrentLanguageCodeUseCase()
    }

    /**
     * Stores the chosen language: its code (applied at start) and its name (shown in the settings).
     */
    suspend fun applyLanguage(languageCode: String, language: String) {
        setCurrentLanguageCodeUseCase(languageCode)
        setCurrentLanguageUseCase(language)
    }

}
