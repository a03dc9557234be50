/*
 * Gives its callers the Firebase repository through its repository property.
 */
package firebase

import app.chat.repository.FirebaseRepository

class SetMessageUseCase(val repository: FirebaseRepository)
