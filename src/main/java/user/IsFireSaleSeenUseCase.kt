/*
 * Reads whether the fire sale has been seen from the preference store.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class IsFireSaleSeenUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Boolean = repository.isFireSaleSeen()
}
