/*
 * Callback for an email-link re-authentication. On error it signs the user out for a fixed set of
 * status codes and ignores all others. On success it hands the user and token to FirebaseAuth.j
 * with both trailing flags set to true.
 */
package auth.credential;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

import auth.session.CompositeCallback;

public final class EmailLinkReauthCallback implements CompositeCallback {

    public final FirebaseAuth auth;

    public EmailLinkReauthCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }

    @Override
    public final void onError(Status status) {
        int statusCode = status.getStatusCode();
        // Only these three codes call auth.signOut(). ReauthCallback also checks 17091, and this list
        // leaves it out.
        if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005) {
            this.auth.signOut();
        }
    }

    @Override
    public final void onSuccess(zzadr token, AuthUser authUser) {
        // The user goes to FirebaseAuth.j unchanged; this method makes no setAccessToken call and
        // no null checks.
        FirebaseAuth.j(this.auth, authUser, token, true, true);
    }
}
