/*
 * Saves the chosen language code in the preference store.
 */
package language

import app.chat.repository.PreferenceStoreImpl

class SetCurrentLanguageCodeUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(languageCode: String) = repository.setLanguageCode(languageCode)
}
