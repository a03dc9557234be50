/*
 * A ViewModel with no members that only keeps the preference repository it is given.
 */
package com.zentaro.conversai.ui.onboarding

import androidx.lifecycle.ViewModel
import app.chat.repository.PreferenceStoreImpl

class OnboardingViewModel (  private val repository : PreferenceStoreImpl ) : ViewModel()
