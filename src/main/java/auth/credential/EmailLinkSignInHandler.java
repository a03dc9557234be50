/*
 * reCAPTCHA step for signing in or re-authenticating with an email-link credential. Once a token
 * arrives, isReauth picks the call: re-authentication needs the stored user and reports to
 * ReauthCallback. Sign-in uses only the credential and reports to SignInCallback. The returned
 * Task is whatever that call produces.
 */
package auth.credential;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import auth.session.RecaptchaEnterpriseFlow;

public final class EmailLinkSignInHandler extends RecaptchaEnterpriseFlow {
    public final EmailAuthCredential credential;
    public final AuthUser user;
    public final boolean isReauth;
    public final FirebaseAuth auth;

    public EmailLinkSignInHandler(FirebaseAuth auth, boolean isReauth, AuthUser user, EmailAuthCredential credential) {
        this.auth = auth;
        this.isReauth = isReauth;
        this.user = user;
        this.credential = credential;
    }

    @Override
    public final Task onRecaptchaToken(String token) {
        // Only the log text depends on the token; an empty token is still passed on below.
        Log.i("FirebaseAuth", TextUtils.isEmpty(token) ? "Email link login/reauth with empty reCAPTCHA token" : "Got reCAPTCHA token for login/reauth with email link");
        if (this.isReauth) {
            // The user may be null for a plain sign-in, but re-authentication needs it, so it is
            // checked here.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(this.user);
            return this.auth.e.zzr(this.auth.getApp(), this.user, this.credential, token, new ReauthCallback(this.auth));
        }
        return this.auth.e.zzF(this.auth.getApp(), this.credential, token, new SignInCallback(this.auth));
    }
}
