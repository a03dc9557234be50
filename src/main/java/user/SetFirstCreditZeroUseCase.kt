/*
 * Gives its callers the preference store through its repository property.
 */
package user

import app.chat.repository.PreferenceStoreImpl

class SetFirstCreditZeroUseCase(val repository: PreferenceStoreImpl)
