/*
 * Parcelable profile record: a provider id, a photo URL string and two flags. The constructor also
 * derives photoUri from the URL string. writeToParcel writes only the four given values, under
 * field ids 2 to 5, and photoUri is left out. It is rebuilt whenever an instance comes out of the
 * constructor.
 */
package auth.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class UserProfile extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<UserProfile> CREATOR = new UserProfileCreator();
    public final boolean isEmailVerified;
    public final boolean isNewUser;
    public final String photoUrl;
    public final String providerId;
    /**
     * Derived from photoUrl and never written to the parcel; the constructor is the only place
     * that sets it.
     */
    public final Uri photoUri;

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // Field ids start at 2 here; whatever reads this parcel must use the same ids 2 to 5 for
        // the same fields.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.providerId, false);
        SafeParcelWriter.writeString(out, 3, this.photoUrl, false);
        // The booleans go in as fields 4 and 5 after the two strings; their order in the parcel
        // follows the ids, not the constructor's arguments.
        SafeParcelWriter.writeBoolean(out, 4, this.isNewUser);
        SafeParcelWriter.writeBoolean(out, 5, this.isEmailVerified);
        SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }

    public UserProfile(String providerId, boolean isNewUser, String photoUrl, boolean isEmailVerified) {
        this.providerId = providerId;
        this.photoUrl = photoUrl;
        this.isNewUser = isNewUser;
        this.isEmailVerified = isEmailVerified;
        // A null or empty photoUrl gives a null photoUri; any other string is handed to Uri.parse,
        // so "" yields null, while a non-empty string yields a parsed Uri.
        this.photoUri = TextUtils.isEmpty(photoUrl) ? null : Uri.parse(photoUrl);
    }
}
