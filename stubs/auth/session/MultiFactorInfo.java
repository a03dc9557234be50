// Stand-in for firebase-auth's internal list of a user's second factors (MultiFactorInfoList; firebase-auth is not
// served): the phone factors and the other (TOTP) factors.
package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import auth.credential.OtherEnrollmentItem;
import auth.credential.PhoneEnrollmentItem;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class MultiFactorInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFactorInfo> CREATOR = new Parcelable.Creator<MultiFactorInfo>() {
        @Override
        public MultiFactorInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            ArrayList<PhoneEnrollmentItem> phone = null;
            ArrayList<OtherEnrollmentItem> other = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        phone = SafeParcelReader.createTypedList(parcel, header, PhoneEnrollmentItem.CREATOR);
                        break;
                    case 2:
                        other = SafeParcelReader.createTypedList(parcel, header, OtherEnrollmentItem.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MultiFactorInfo(phone, other);
        }

        @Override
        public MultiFactorInfo[] newArray(int size) {
            return new MultiFactorInfo[size];
        }
    };

    public final List<PhoneEnrollmentItem> phoneFactors;
    public final List<OtherEnrollmentItem> otherFactors;

    public MultiFactorInfo(List<PhoneEnrollmentItem> phoneFactors, List<OtherEnrollmentItem> otherFactors) {
        this.phoneFactors = phoneFactors != null ? phoneFactors : new ArrayList<>();
        this.otherFactors = otherFactors != null ? otherFactors : new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeTypedList(out, 1, phoneFactors, false);
        SafeParcelWriter.writeTypedList(out, 2, otherFactors, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
