/*
 * Gives its callers the preference store through its repository property.
 */
package theme

import app.chat.repository.PreferenceStoreImpl

class SetDarkModeUseCase(val repository: PreferenceStoreImpl)
