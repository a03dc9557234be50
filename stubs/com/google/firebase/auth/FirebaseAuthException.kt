// Stand-in for firebase-auth's FirebaseAuthException (not served): how the FirebaseAuth stand-in refuses a sign-in.
package com.google.firebase.auth

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)
