/*
 * Callback for sign-in results. It stores the token on the user, then passes both to
 * FirebaseAuth.j.
 */
package auth.credential;

import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

import auth.session.SuccessCallback;

public final class SignInCallback implements SuccessCallback {
    public final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onSuccess(zzadr token, AuthUser authUser) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(token);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(authUser);
        authUser.setAccessToken(token);
        // The last flag is false here, whereas ReauthCallback passes true; the other arguments
        // follow the same pattern.
        FirebaseAuth.j(this.auth, authUser, token, true, false);
    }
}
