// Stand-in for Google One Tap sign-in (SignInClient of play-services-auth; Google Play services cannot run here).
// It offers the device's Google accounts (AccountManager, type "com.google"): none unless a test's own call adds one,
// and then beginSignIn fails as One Tap does. With an account, beginSignIn gives the pending intent of the account
// chooser; its intent, handed back as the activity result, carries the chosen account, whose credential has the
// account name as its Google ID token. Sign-out always succeeds. Answers come at once through real Tasks.
package com.google.android.gms.auth.api.identity

import android.accounts.AccountManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class OneTapSignInClient(private val context: Context) : SignInClient {

    override fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
        val account = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE).firstOrNull()
        if (account == null || !request.googleIdTokenRequestOptions.isSupported) {
            return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential.")))
        }
        val chooser = Intent(ACTION_CHOOSE_ACCOUNT).setPackage(context.packageName).putExtra(EXTRA_ACCOUNT, account.name)
        val pendingIntent = PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return Tasks.forResult(BeginSignInResult(pendingIntent))
    }

    override fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val name = data?.getStringExtra(EXTRA_ACCOUNT)
            ?: throw ApiException(Status(CommonStatusCodes.CANCELED, "The account chooser returned no account."))
        return SignInCredential(name, name, null, null, null, null, name, null, null)
    }

    override fun signOut(): Task<Void> = Tasks.forResult(null)

    /**
     * Always fails here; the real client asks Play services for a pending intent of the Sign in
     * with Google screen.
     */
    override fun getSignInIntent(request: GetSignInIntentRequest): Task<PendingIntent> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))

    /**
     * Phone number hints also fail at once here, while the real client gives a pending intent for
     * Play services' phone number picker.
     */
    override fun getPhoneNumberHintIntent(request: GetPhoneNumberHintIntentRequest): Task<PendingIntent> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))

    override fun getPhoneNumberFromIntent(data: Intent?): String =
        throw ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED))

    override fun getApiKey(): ApiKey<zbu> = throw UnsupportedOperationException("Not a Google Play services client")

    companion object {
        const val GOOGLE_ACCOUNT_TYPE = "com.google"
        const val ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.auth.api.identity.CHOOSE_ACCOUNT"
        const val EXTRA_ACCOUNT = "account"
    }
}
