/*
 * Writes the first-time flag to the preference store, defaulting to true when called bare.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class SetFirstTimeUseCase(val repository: PreferenceStoreImpl) {
    /** Without an argument marks this start of the app as a first time; false clears it. */
    operator fun invoke(isFirstTime: Boolean = true) = repository.setFirstTime(isFirstTime)
}
