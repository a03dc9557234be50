/*
 * Marks the fire sale as seen in the preference store; it takes no argument.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class SetFireSaleSeenUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke() = repository.setFireSaleSeen()
}
