/*
 * Stores a new free-message count through the preference store and returns whatever it returns.
 */
package chat

import app.chat.repository.PreferenceStoreImpl

class SetFreeMessageCountUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(count: Int) = repository.setFreeMessageCount(count)
}
