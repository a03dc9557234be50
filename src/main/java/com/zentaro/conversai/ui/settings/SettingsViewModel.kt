package com.zentaro.conversai.ui.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import config.GetSurveyOneUseCase
import config.SetSurveyOneUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import language.GetCurrentLanguageUseCase
import user.IsProVersionUseCase
import user.SetProVersionUseCase
import theme.SetDarkModeUseCase

class SettingsViewModel(
    val setDarkModeUseCase: SetDarkModeUseCase,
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
    val languageFlow = MutableStateFlow("")

    /**
     * The survey card writes its "surveyOneDismissed" flag through repository.preferenceStore.
     */
    val repository get() = this
    val preferenceStore get() = setSurveyOneUseCase.repository

    /**
     * Survey card of the start screen: true once its close button was tapped ("surveyOneDismissed").
     */
    private val surveyOneDismissed = mutableStateOf(false)

    /**
     * isSaving holds whether the user has pro; while it is false the settings show the upgrade banner.
     */
    suspend fun checkPro() {
        isSavingState.value = isProVersionUseCase()
    }

    /**
     * Loads the name of the chosen language, which the settings row shows.
     */
    suspend fun reloadLanguage() {
        loadLanguage()
    }

    suspend fun loadLanguage() {
        languageFlow.value = getCurrentLanguageUseCase()
    }

    fun loadSurveyState() {
        surveyOneDismissed.value = getSurveyOneUseCase()
    }

    fun isSurveyOneDismissed(): Boolean {
        loadSurveyState()
        return surveyOneDismissed.value
    }

    /**
     * Restore purchase: pro is granted only when the store reports the purchase as owned.
     */
    fun restorePurchase(purchased: Boolean) {
        if (purchased) {
            setProVersionUseCase(true)
            isSavingState.value = true
        }
    }

}
