/*
 * Parcelable credential holding one non-empty token, with a fixed provider id. writeToParcel
 * stores the token as field 1 in a safe-parcel object header, which its creator reads back. copy()
 * rebuilds the object through the constructor, so the token check runs again.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.NonNull;

public final class PlayGamesAuthCredential extends AuthCredential {
    @NonNull
    public static final Parcelable.Creator<PlayGamesAuthCredential> CREATOR = new PlayGamesAuthCredentialCreator();

    public final String token;

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
        // The field id 1 is what the creator must match; a changed id would leave the token
        // unread.
        SafeParcelWriter.writeString(out, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }

    public PlayGamesAuthCredential(@NonNull String token) {
        // An empty or null token throws here, so no instance holds one.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(token);
        this.token = token;
    }

    @Override
    @NonNull
    public final String getProvider() {
        return "playgames.google.com";
    }

    @Override
    @NonNull
    public final AuthCredential copy() {
        // Returns a new instance with the same token; both objects share the same immutable
        // string.
        return new PlayGamesAuthCredential(this.token);
    }
}
