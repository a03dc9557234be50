/*
 * Passes on the stored share flag as a Flow that follows its later changes.
 */
package sharing

import app.chat.repository.PreferenceStoreImpl
import kotlinx.coroutines.flow.Flow

class FirstTimeAppSharedFlowUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Flow<Boolean> = repository.isFirstTimeAppShare()
}
