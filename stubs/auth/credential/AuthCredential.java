// Stand-in for firebase-auth's com.google.firebase.auth.AuthCredential (firebase-auth is not served), as the
// credentials of auth/credential extend it: a parcelable credential that names its provider and can copy itself.
package auth.credential;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthCredential extends AbstractSafeParcelable {

    @NonNull
    public abstract String getProvider();

    @NonNull
    public abstract AuthCredential copy();
}
