package com.zentaro.conversai.ui.signin

import androidx.lifecycle.ViewModel
import auth.signin.SignInResult
import auth.signin.SignInState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for managing the state of the sign-in screen.
 *
 * This ViewModel provides functions and state to handle the UI state related to user sign-in,
 * including the state of the sign-in action and the result of the sign-in process.
 *
 */
class SignInViewModel : ViewModel() {
    // MutableStateFlow to hold the current state of the sign-in process.
    val mutableUiState = MutableStateFlow(SignInState())

    // StateFlow exposed for the UI to observe the current sign-in state.
    val uiStateFlow = mutableUiState.asStateFlow()

    // Updates the sign-in state based on the result of the sign-in process.
    // This method sets the `isSignInSuccessful` flag and any potential error message.
    fun updateSignInResult(result: SignInResult) {
        // update applies the copy atomically, so a concurrent change to other SignInState fields
        // is not overwritten. Success depends only on data being non-null. The error message is
        // copied as given, so a result with data and a message sets both.
        mutableUiState.update { it.copy(
            isSignInSuccessful = result.data != null,  // Set true if the sign-in is successful
            signInError = result.errorMessage         // Set error message if sign-in fails
        ) }
    }
}
