/*
 * Passes on the stored dark-mode setting as a Flow that follows its changes.
 */
package theme

import app.chat.repository.PreferenceStoreImpl
import kotlinx.coroutines.flow.Flow

class GetDarkModeUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Flow<Boolean> = repository.getDarkMode()
}
