/*
 * Writes the daily message count to the local preference store.
 */
package config

import app.chat.repository.PreferenceStoreImpl

class SetDailyMessageCountLocalUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(count: Int) = repository.setDailyMessageCount(count)
}
