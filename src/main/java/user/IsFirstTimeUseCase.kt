/*
 * Reads the stored first-time flag from the preference store.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class IsFirstTimeUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Boolean = repository.isFirstTime()
}
