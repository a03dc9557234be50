/*
 * Runs Google One Tap sign-in on top of Firebase Authentication. signIn starts One Tap with the
 * request from buildSignInRequest and returns an IntentSender for the caller to launch. The Intent
 * that comes back goes to signInWithIntent, which turns its Google ID token into a Firebase
 * credential and signs in. getSignedInUser and signOut read and clear the same FirebaseAuth
 * instance, and both sign-in paths build UserData from a FirebaseUser the same way.
 */
package auth.signin

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.zentaro.conversai.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

class GoogleAuthUiClient(
    @JvmField val context: Context,
    @JvmField val oneTapClient: SignInClient
) {
    @JvmField
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Offers every Google account on the device, not just those already used with the app, and
     * lets One Tap choose an account without a prompt when it can.
     */
    fun buildSignInRequest(): BeginSignInRequest {
        return BeginSignInRequest.Builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(context.getString(R.string.web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
    }

    /**
     * Returns null when Firebase has no signed-in user.
     */
    fun getSignedInUser(): UserData? {
        val user: FirebaseUser? = auth.currentUser
        return user?.run {
            UserData(
                userId = uid,
                username = this.displayName,
                profilePictureUrl = this.photoUrl?.toString()
            )
        }
    }

    suspend fun signInWithIntent(intent: Intent): SignInResult {
        // This call is outside the try, so if the intent holds no credential the exception reaches
        // the caller rather than becoming an error result.
        val signInCredential = oneTapClient.getSignInCredentialFromIntent(intent)
        val googleIdToken = signInCredential.googleIdToken
        val googleCredentials = GoogleAuthProvider.getCredential(googleIdToken, null)
        return try {
            val result: AuthResult = auth.signInWithCredential(googleCredentials).await()
            SignInResult(
                data = result.user?.run {
                    UserData(
                        userId = uid,
                        username = this.displayName,
                        profilePictureUrl = this.photoUrl?.toString()
                    )
                },
                errorMessage = null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so that coroutine cancellation stops the caller instead of being reported
            // as a failed sign-in.
            if (e is CancellationException) throw e
            SignInResult(
                data = null,
                errorMessage = e.message
            )
        }
    }

    suspend fun signIn(): IntentSender? {
        val result = try {
            oneTapClient.beginSignIn(
                buildSignInRequest()
            ).await()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) throw e
            null
        }
        // Null when beginSignIn failed or gave no pending intent.
        return result?.pendingIntent?.intentSender
    }

    suspend fun signOut() {
        try {
            oneTapClient.signOut().await()
            // Reached only if the One Tap sign-out succeeded; if it failed, the Firebase session
            // stays.
            auth.signOut()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) throw e
        }
    }
}
