package com.zentaro.conversai.ui.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import config.GetSurveyOneUseCase
import config.SetSurveyOneUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import language.GetCurrentLanguageUseCase
import status.IsProVersionUseCase
import status.SetProVersionUseCase
import theme.SetDarkModeUseCase

class SettingsViewModel(
    private val setDarkModeUseCase: SetDarkModeUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val isProVersionUseCase: IsProVersionUseCase,
    private val setProVersionUseCase: SetProVersionUseCase,
    private val getSurveyOneUseCase: GetSurveyOneUseCase,
    private val setSurveyOneUseCase: SetSurveyOneUseCase
) : ViewModel() {

    /**
     * Starts false.
     */
    private val isSavingState = mutableStateOf(false)
    /**
     * Exposes the MutableState itself, so anything holding it can also write it.
     */
    val isSaving
        get() = isSavingState
    private val languageFlow = MutableStateFlow("")

}
