// Stand-in for firebase-auth's internal API client (the FirebaseAuth field the build named `e`; firebase-auth is not
// served and its backend cannot be reached here): every request is refused, as the FirebaseAuth stand-in refuses
// every sign-in. The callbacks are firebase-auth's internal result callbacks; a refused request never calls them.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;

public final class FirebaseAuthApiClient {

    /** Links a credential to a signed-in user. */
    public Task<AuthResult> zzn(FirebaseApp app, Object user, Object credential, Object callback) {
        return refused();
    }

    /** Reauthenticates a user with an email link and a reCAPTCHA token. */
    public Task<AuthResult> zzr(FirebaseApp app, Object user, Object credential, String recaptchaToken, Object callback) {
        return refused();
    }

    /** Signs in with an email link and a reCAPTCHA token. */
    public Task<AuthResult> zzF(FirebaseApp app, Object credential, String recaptchaToken, Object callback) {
        return refused();
    }

    /** Fetches the project's reCAPTCHA config of the given kind. */
    public Task<zzadq> zzm(String tenantId, String kind) {
        return Tasks.forException(new FirebaseNetworkException("The Firebase Auth service cannot be reached."));
    }

    private static Task<AuthResult> refused() {
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The sign-in service refused the credential."));
    }
}
