/*
 * Reads the first-credit-zero flag; invoke and getFirstCreditZeroStatus return the same stored
 * value.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class IsFirstCreditZeroUseCase(val repository: PreferenceStoreImpl) {
    operator fun invoke(): Boolean = repository.isFirstCreditZero()

    fun getFirstCreditZeroStatus(): Boolean = repository.isFirstCreditZero()
}
