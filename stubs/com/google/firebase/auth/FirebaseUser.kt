// Stand-in for firebase-auth's FirebaseUser (not served): the signed-in account of the FirebaseAuth stand-in.
package com.google.firebase.auth

import android.net.Uri

class FirebaseUser(val uid: String, val displayName: String?, val photoUrl: Uri?)
