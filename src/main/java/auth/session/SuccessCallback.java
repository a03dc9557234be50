package auth.session;

import com.google.android.gms.internal.firebase_auth_api.zzadr;

import auth.credential.AuthUser;

/**
 * Reports a success with the user's new token.
 */
public interface SuccessCallback {
    void onSuccess(zzadr token, AuthUser user);
}
