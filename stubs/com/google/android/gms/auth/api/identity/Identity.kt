// Stand-in for Google Identity's entry point (com.google.android.gms:play-services-auth, served, but its One Tap
// sign-in needs Google Play services, which cannot run here: the real client fails every call). getSignInClient gives
// the OneTapSignInClient stand-in below.
package com.google.android.gms.auth.api.identity

import android.content.Context

object Identity {
    @JvmStatic
    fun getSignInClient(context: Context): SignInClient = OneTapSignInClient(context.applicationContext)
}
