/*
 * Reports whether survey one was dismissed, as the preference store holds it.
 */
package config

import app.chat.repository.PreferenceStoreImpl

class GetSurveyOneUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Boolean = repository.isSurveyOneDismissed()
}
