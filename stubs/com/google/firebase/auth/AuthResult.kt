// Stand-in for firebase-auth's AuthResult (not served): the result of a sign-in of the FirebaseAuth stand-in.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
