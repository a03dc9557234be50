// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served; its backend cannot be reached
// here). Nobody is signed in, and every sign-in is refused, unless a test's own call sets acceptsSignIn: then a Google
// credential signs in the account its ID token names. Answers come at once through real play-services Tasks.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() : com.google.firebase.auth.internal.FirebaseAuthInternals() {

    /** Set only by a test's own call; while false every sign-in is refused. */
    @Volatile
    var acceptsSignIn: Boolean = false

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val idToken = (credential as? GoogleAuthCredential)?.idToken
        // Refuses every non-Google credential; Firebase also signs in other providers.
        if (!acceptsSignIn || idToken.isNullOrEmpty()) {
            return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The sign-in service refused the credential."))
        }
        // The stand-in's Google ID token is the account name (see the Identity stand-in).
        val user = FirebaseUser(UUID.nameUUIDFromBytes(idToken.toByteArray()).toString(), idToken, null)
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser? = user
        })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        /**
         * Needs no initialised app here; Firebase throws IllegalStateException without one.
         */
        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
