/*
 * Abstract signed-in user that can be parcelled and reports its provider id. It declares accessors
 * for the identity, profile, token and provider data. linkWithCredential is the only concrete
 * method: it links a credential to this user through the FirebaseAuth instance of the user's app.
 * The result flows into a ReauthCallback, which stores the new token on success and signs out on
 * some error codes.
 */
package auth.credential;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import auth.session.UserJsonWriter;

public abstract class AuthUser extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable implements ProviderInfo {

    /**
     * Links this user with a copy of the given credential.
     *
     * @param credential The credentials identifying the user.
     * @return a {@link Task} yielding an {@code AuthResult}.
     */
    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        // A null credential fails here, before any FirebaseAuth lookup or copy.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(credential);
        FirebaseAuth instance = FirebaseAuth.getInstance(getApp());
        // Only the copy from credential.copy() is passed on, never the caller's own object.
        credential = credential.copy();
        // ReauthCallback receives the result; on success it calls setAccessToken on the user and
        // passes it on.
        ReauthCallback reauthCallback = new ReauthCallback(instance);
        return instance.e.zzn(instance.getApp(), this, credential, reauthCallback);
    }

    @NonNull
    public abstract String getRefreshToken();

    public abstract List getProviderInfoList();

    @NonNull
    public abstract com.google.firebase.FirebaseApp getApp();

    @NonNull
    public abstract String getUserId();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract Uri getPhotoUrl();

    @NonNull
    public abstract List<? extends ProviderInfo> getProviderData();

    /**
     * ReauthCallback and SignInCallback call this with the zzadr value they receive, before they
     * pass the user on.
     */
    public abstract void setAccessToken(@NonNull zzadr token);

    @NonNull
    public abstract UserJsonWriter getMetadata();

    public abstract String getTenantId();

    @NonNull
    public abstract String getUid();

    public abstract boolean isAnonymous();

    @NonNull
    public abstract AuthUser getMetadataInfo();

    @NonNull
    public abstract zzadr getAccessToken();

    @NonNull
    public abstract AuthUser withProviders(@NonNull List list);

    public abstract void setProviderData(@NonNull ArrayList arrayList);

    public abstract String getProvider();
}
