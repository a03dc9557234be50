/*
 * Returns the stored language code from the preference store.
 */
package language

import app.chat.repository.PreferenceStoreImpl

class GetCurrentLanguageCodeUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): String = repository.getLanguageCode()
}
