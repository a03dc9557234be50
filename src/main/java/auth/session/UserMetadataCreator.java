/*
 * Parses a SafeParcel object header, then reads fields by id until the recorded end. It keeps two
 * long values, skips unknown ids, and finally builds UserMetadata from what it read.
 */
package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds UserMetadata: field 1 is creation, field 2 is last sign-in, as UserMetadata.writeToParcel writes them.
 */
public final class UserMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both values start at 0, so a parcel that lacks either field yields 0 for it.
        long creation = 0L;
        long lastSignIn = 0L;
        // A repeated id overwrites the earlier value, so the last one read wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    creation = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    lastSignIn = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This throws when reading stopped anywhere but the recorded end, so a field that overruns
        // fails the whole read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserMetadata(creation, lastSignIn);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserMetadata[size];
    }
}
