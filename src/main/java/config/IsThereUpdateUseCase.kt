/*
 * Gives its callers the Firebase repository through its repository property.
 */
package config

import app.chat.repository.FirebaseRepository

class IsThereUpdateUseCase(val repository: FirebaseRepository)
