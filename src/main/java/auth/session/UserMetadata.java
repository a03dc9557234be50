package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableItem;

public final class UserMetadata implements ParcelableItem {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new UserMetadataCreator();

    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    /**
     * The argument order is creation, then last sign-in. In the parcel, field 1 is creation and
     * field 2 is last sign-in.
     */
    public UserMetadata(long j, long j2) {
        this.creationTimestamp = j;
        this.lastSignInTimestamp = j2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int m = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeLong(parcel, 1, this.creationTimestamp);
        ParcelWriter.writeLong(parcel, 2, this.lastSignInTimestamp);
        ParcelWriter.finishObjectHeader(m, parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
