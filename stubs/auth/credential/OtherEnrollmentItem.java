// Stand-in for firebase-auth's com.google.firebase.auth.TotpMultiFactorInfo (firebase-auth is not served): a second factor other than a phone (TOTP).
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class OtherEnrollmentItem extends EnrollmentItem {
    public static final Parcelable.Creator<OtherEnrollmentItem> CREATOR = new Parcelable.Creator<OtherEnrollmentItem>() {
        @Override
        public OtherEnrollmentItem createFromParcel(Parcel parcel) {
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
            return new OtherEnrollmentItem(uid);
        }

        @Override
        public OtherEnrollmentItem[] newArray(int size) {
            return new OtherEnrollmentItem[size];
        }
    };

    public OtherEnrollmentItem(String uid) {
        super(uid);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Only the uid is written, as field 1, and createFromParcel skips every other field; the
        // public TotpMultiFactorInfo also carries a display name and an enrollment timestamp.
        SafeParcelWriter.writeString(out, 1, uid, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
