// Stand-in for firebase-auth's credentials (not served): what the FirebaseAuth stand-in signs in with.
package com.google.firebase.auth

abstract class AuthCredential(val provider: String)

class GoogleAuthCredential(val idToken: String?, val accessToken: String?) : AuthCredential(GoogleAuthProvider.PROVIDER_ID)

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}
