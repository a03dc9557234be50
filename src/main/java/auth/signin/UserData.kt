package auth.signin

/**
 * The signed-in account as the sign-in screens show it: the Firebase user id, the display name and the
 * profile picture address (both may be missing).
 */
data class UserData(
    val userId: String,
    val username: String?,
    val profilePictureUrl: String?
)
