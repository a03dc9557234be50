/*
 * Wraps one FirebaseRepository.getHardPaywallFlag call in a cold flow, so each collection reads
 * the flag again.
 */
package paywall

import app.chat.repository.FirebaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetHardPaywallUseCase(val repository: FirebaseRepository) {
    operator fun invoke(): Flow<Boolean> = flow { emit(repository.getHardPaywallFlag()) }
}
