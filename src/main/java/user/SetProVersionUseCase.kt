/*
 * Stores whether the user has Pro in the preference store.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class SetProVersionUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(isPro: Boolean) = repository.setProVersion(isPro)
}
