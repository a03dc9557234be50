/*
 * Parcelable credential built from a token and a secret, with a fixed provider id. writeToParcel
 * stores them as fields 1 and 2, and a creator reads them back. The constructor rejects empty
 * values, and copy() goes through it again, so each instance holds both.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.NonNull;

public final class TwitterAuthCredential extends AuthCredential {
    @NonNull
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new TwitterAuthCredentialCreator();

    public final String token;
    public final String secret;

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Token is field 1 and secret field 2; the creator must read the same ids, or values end
        // up swapped or skipped.
        SafeParcelWriter.writeString(out, 1, this.token, false);
        SafeParcelWriter.writeString(out, 2, this.secret, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    /**
     * Each argument goes through Preconditions.checkNotEmpty before it is stored.
     */
    public TwitterAuthCredential(@NonNull String token, @NonNull String secret) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(token);
        this.token = token;
        // The token is already stored when an empty secret throws, but the constructor still
        // fails, so no object is returned.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(secret);
        this.secret = secret;
    }

    @Override
    @NonNull
    public final String getProvider() {
        return "twitter.com";
    }

    @Override
    @NonNull
    public final AuthCredential copy() {
        // A new instance with both values; the constructor checks run again on them.
        return new TwitterAuthCredential(this.token, this.secret);
    }
}
