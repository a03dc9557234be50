/*
 * Gives its callers the preference store through its repository property.
 */
package config

import app.chat.repository.PreferenceStoreImpl

class SetSurveyOneUseCase(val repository: PreferenceStoreImpl)
