// Stand-in for the firebase-auth internals of FirebaseAuth (firebase-auth is not served) that auth/credential and
// auth/session call: the FirebaseAuth stand-in extends this class. The app, tenant and token are only what was set
// through these members; nobody is signed in through them unless a caller's own call puts a user in.
package com.google.firebase.auth.internal;

import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.FirebaseAuthApiClient;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;

public abstract class FirebaseAuthInternals {
    /** The internal API client (obfuscated `e` in the build). */
    public final FirebaseAuthApiClient e = new FirebaseAuthApiClient();

    private FirebaseApp app;
    private String tenantId;
    private Parcelable internalUser;
    private zzadr internalToken;

    public static FirebaseAuth getInstance(FirebaseApp app) {
        // Every app shares one instance here, the last app set winning; firebase-auth keeps one
        // per FirebaseApp.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        ((FirebaseAuthInternals) auth).app = app;
        return auth;
    }

    public FirebaseApp getApp() {
        return app != null ? app : FirebaseApp.getInstance();
    }

    public String getTenantId() {
        return tenantId;
    }

    /** The ID token of the user put in through {@link #j}; fails while there is none. */
    public Task<String> getAccessToken(boolean forceRefresh) {
        // forceRefresh is ignored: the stored token comes back as is, where firebase-auth fetches
        // a new one.
        synchronized (this) {
            if (internalUser == null || internalToken == null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_NO_SIGNED_IN_USER", "There is no signed-in user."));
            }
            return Tasks.forResult(internalToken.zze());
        }
    }

    /** Makes the user with its token the signed-in user of these internals (obfuscated `j` in the build). */
    public static void j(FirebaseAuth auth, Parcelable user, zzadr token, boolean saveToStorage, boolean notifyListeners) {
        FirebaseAuthInternals internals = auth;
        synchronized (internals) {
            internals.internalUser = user;
            internals.internalToken = token;
        }
    }
}
