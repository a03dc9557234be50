/*
 * Reads the stored Pro flag at call time; it does not follow later changes.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class IsProVersionUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Boolean = repository.isProVersion()
}
