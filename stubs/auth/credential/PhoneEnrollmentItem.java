// Stand-in for firebase-auth's com.google.firebase.auth.PhoneMultiFactorInfo (firebase-auth is not served): a phone second factor.
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PhoneEnrollmentItem extends EnrollmentItem {
    public static final Parcelable.Creator<PhoneEnrollmentItem> CREATOR = new Parcelable.Creator<PhoneEnrollmentItem>() {
        @Override
        public PhoneEnrollmentItem createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    uid = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PhoneEnrollmentItem(uid);
        }

        @Override
        public PhoneEnrollmentItem[] newArray(int size) {
            return new PhoneEnrollmentItem[size];
        }
    };

    public PhoneEnrollmentItem(String uid) {
        super(uid);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Only the uid goes into the parcel here, as field 1; the public PhoneMultiFactorInfo also
        // keeps a display name, an enrollment timestamp and the phone number.
        SafeParcelWriter.writeString(out, 1, uid, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
