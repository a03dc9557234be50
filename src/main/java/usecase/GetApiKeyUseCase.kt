/*
 * Fetches the API key from the remote repository again each time its Flow is collected.
 */
package usecase

import app.chat.repository.FirebaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetApiKeyUseCase(val repository: FirebaseRepository) {
    operator fun invoke(): Flow<String> = flow { emit(repository.getTheApiKey()) }
}
