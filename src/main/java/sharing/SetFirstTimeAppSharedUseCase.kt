/*
 * Records in the preference store that the app has been shared.
 */
package sharing

import app.chat.repository.PreferenceStoreImpl

class SetFirstTimeAppSharedUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke() = repository.setAppShared()
}
