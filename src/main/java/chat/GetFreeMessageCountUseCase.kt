/*
 * Exposes the stored free-message count as a Flow; the params argument is ignored.
 */
package chat

import app.chat.repository.PreferenceStoreImpl
import kotlinx.coroutines.flow.Flow

class GetFreeMessageCountUseCase(val repository: PreferenceStoreImpl) {
    fun execute(params: Unit): Flow<Int> = repository.getFreeMessageCount()
}
