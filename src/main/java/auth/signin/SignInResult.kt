/*
 * Sign-in outcome: user data on success, or the failure's message.
 */
package auth.signin

data class SignInResult(
    val data: UserData?,
    val errorMessage: String?
)
