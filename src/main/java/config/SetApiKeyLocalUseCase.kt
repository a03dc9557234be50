/*
 * Stores the given API key in the local preference store.
 */
package config

import app.chat.repository.PreferenceStoreImpl

class SetApiKeyLocalUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(apiKey: String) = repository.setApiKey(apiKey)
}
