/*
 * UI sign-in state; the defaults mean not signed in and no error.
 */
package auth.signin

data class SignInState(
    val isSignInSuccessful: Boolean = false,
    val signInError: String? = null
)
