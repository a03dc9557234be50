// Stand-in for firebase-auth's internal OAuth credential that DefaultFirebaseUser keeps as its field 11 (firebase-auth
// is not served): a provider with its ID and access tokens.
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MultiFactor extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFactor> CREATOR = new Parcelable.Creator<MultiFactor>() {
        @Override
        public MultiFactor createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String providerId = null;
            String idToken = null;
            String accessToken = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        providerId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        accessToken = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MultiFactor(providerId, idToken, accessToken);
        }

        @Override
        public MultiFactor[] newArray(int size) {
            return new MultiFactor[size];
        }
    };

    public final String providerId;
    public final String idToken;
    public final String accessToken;

    public MultiFactor(String providerId, String idToken, String accessToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, providerId, false);
        SafeParcelWriter.writeString(out, 2, idToken, false);
        SafeParcelWriter.writeString(out, 3, accessToken, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
