package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a UserProfile from fields 2 to 5 that UserProfile.writeToParcel writes.
 */
public final class UserProfileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String providerId = null;
        String photoUrl = null;
        boolean isNewUser = false;
        boolean isEmailVerified = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    photoUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    isNewUser = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0005':
                    isEmailVerified = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserProfile(providerId, isNewUser, photoUrl, isEmailVerified);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserProfile[size];
    }
}
