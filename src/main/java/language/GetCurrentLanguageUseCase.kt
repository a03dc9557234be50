/*
 * Returns the stored language name from the preference store.
 */
package language

import app.chat.repository.PreferenceStoreImpl

class GetCurrentLanguageUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): String = repository.getLanguage()
}
