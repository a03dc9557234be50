package app.chat.ui

import app.chat.repository.FirebaseRepositoryImpl
import com.zentaro.conversai.ui.startchat.StartChatViewModel
import kotlinx.coroutines.CoroutineScope

// Asks the repository whether an update exists and stores the answer in the view model's state.
internal class UpdateCheckCoroutine(
    private val viewModel: StartChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updateAvailableState = viewModel.isUpdateAvailable
        // The cast throws ClassCastException unless the use case's repository is a
        // FirebaseRepositoryImpl.
        val firebaseRepositoryImpl = viewModel.isThereUpdateUseCase.repository as FirebaseRepositoryImpl
        // The result is stored in isUpdateAvailable, replacing its previous value.
        updateAvailableState.value = firebaseRepositoryImpl.isThereUpdate()
    }
}
