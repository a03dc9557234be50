package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class FacebookAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ha.b_2.y(parcel);
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    token = ha.b_2.g(header, parcel);
                    break;
                default:
                    ha.b_2.x(header, parcel);
                    break;
            }
        }
        ha.b_2.l(end, parcel);
        return new FacebookAuthCredential(token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FacebookAuthCredential[size];
    }
}
