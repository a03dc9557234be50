/*
 * Parcelable pair of a user's creation and last sign-in timestamps, written as fields 1 and 2 and
 * read back through its CREATOR, UserMetadataCreator.
 */
package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class UserMetadata implements SafeParcelable {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new UserMetadataCreator();

    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    /**
     * Takes the creation time first, then the last sign-in time, which is the reverse of the order
     * the fields are declared in.
     */
    public UserMetadata(long j, long j2) {
        this.creationTimestamp = j;
        this.lastSignInTimestamp = j2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int m = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.creationTimestamp);
        SafeParcelWriter.writeLong(parcel, 2, this.lastSignInTimestamp);
        SafeParcelWriter.finishObjectHeader(parcel, m);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }
}
