/*
 * Wraps the remote daily message count in a cold Flow that fetches it again on every collection.
 */
package config

import app.chat.repository.FirebaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDailyMessageCountUseCase(val repository: FirebaseRepository) {
    operator fun invoke(): Flow<Int> = flow { emit(repository.getDailyMessageCount()) }
}
