package com.zentaro.conversai.ui.startchat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import config.IsThereUpdateUseCase
import language.GetCurrentLanguageCodeUseCase
import status.IsFirstTimeUseCase
import status.IsProVersionUseCase
import status.SetFirstTimeUseCase
import status.SetProVersionUseCase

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
    private val isThereUpdateUseCase: IsThereUpdateUseCase,
    private val getCurrentLanguageCodeUseCase: GetCurrentLanguageCodeUseCase,
) : ViewModel() {

    // State to track if an update is being checked
    private val isChecking = mutableStateOf(false)
    // State to track if the icon is visible
    private val _isVisible = mutableStateOf(true)
    // State to track if an error has occurred
    private val _isError = mutableStateOf(false)
    // State to hold the current language code
    private val _languageCode = mutableStateOf("en")

}
