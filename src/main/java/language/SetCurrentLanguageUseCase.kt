/*
 * Saves the chosen language name in the preference store.
 */
package language

import app.chat.repository.PreferenceStoreImpl

class SetCurrentLanguageUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(language: String) = repository.setLanguage(language)
}
