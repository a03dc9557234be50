/*
 * Parcelable credential holding a single non-empty token, with a fixed provider id. writeToParcel
 * stores the token as field 1, which FacebookAuthCredentialCreator reads back to rebuild the
 * object. copy() goes through the constructor again.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.NonNull;

public final class FacebookAuthCredential extends AuthCredential {
    @NonNull
    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new FacebookAuthCredentialCreator();

    public final String token;

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Field id 1 must match the case the creator reads; any other id is skipped on read.
        SafeParcelWriter.writeString(out, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    public FacebookAuthCredential(String token) {
        // A null or empty token fails here, so each instance, including parcelled ones, holds a
        // non-empty token.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(token);
        this.token = token;
    }

    @Override
    @NonNull
    public final String getProvider() {
        return "facebook.com";
    }

    @Override
    @NonNull
    public final AuthCredential copy() {
        // Builds a new object with the same token, so the caller's credential stays apart from the
        // copy.
        return new FacebookAuthCredential(this.token);
    }
}
