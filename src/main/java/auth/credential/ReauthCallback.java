/*
 * Callback for re-authentication and linking results. On error it signs the user out for a fixed
 * set of status codes. On success it stores the token on the user, then hands both to
 * FirebaseAuth.j with both flags true. AuthUser.linkWithCredential and EmailLinkSignInHandler
 * create it.
 */
package auth.credential;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

import auth.session.CompositeCallback;

public final class ReauthCallback implements CompositeCallback {

    public final FirebaseAuth auth;

    public ReauthCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onError(Status status) {
        int statusCode = status.getStatusCode();
        // These four codes call auth.signOut(); any other status is ignored.
        if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005 || statusCode == 17091) {
            this.auth.signOut();
        }
    }

    @Override
    public final void onSuccess(zzadr token, AuthUser authUser) {
        // Both the token and the user must be non-null; the checks throw before any state on the
        // user changes.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(token);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(authUser);
        // The token is set on the user before FirebaseAuth.j sees that user.
        authUser.setAccessToken(token);
        FirebaseAuth.j(this.auth, authUser, token, true, true);
    }
}
