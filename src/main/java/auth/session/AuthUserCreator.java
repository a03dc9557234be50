/*
 * Rebuilds an AuthUser from a SafeParcelable-format parcel: the object header gives the end
 * position, and each field header's id picks which local to fill until that position is reached.
 * Ids 1 to 12 mirror AuthUser.writeToParcel, and unknown ids are skipped, so a parcel with extra
 * fields can still be read. Fields missing from the parcel stay null, or false for the new-user
 * flag, and are passed as such to the full constructor.
 */
package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzadr;

import auth.credential.MultiFactor;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthUserCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator; its entries start as null.
        return new AuthUser [i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        zzadr accessToken = null;
        UserInfo userInfo = null;
        String appName = null;
        String str2 = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        String str3 = null;
        Boolean bool = null;
        UserMetadata userMetadata = null;
        MultiFactor multiFactor = null;
        MultiFactorInfo multiFactorInfo = null;
        boolean z = false;
        while (parcel.dataPosition() < y) {
            int i = parcel.readInt();
            // The cast keeps the low 16 bits of the header int, which hold the field id. The
            // character cases '\t', '\n' and '\f' are ids 9, 10 and 12.
            switch ((char) i) {
                case 1:
                    accessToken = (zzadr) SafeParcelReader.createParcelable(parcel, i, zzadr.CREATOR);
                    break;
                case 2:
                    userInfo = (UserInfo) SafeParcelReader.createParcelable(parcel, i, UserInfo.CREATOR);
                    break;
                case 3:
                    appName = SafeParcelReader.createString(parcel, i);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, i);
                    break;
                case 5:
                    arrayList = SafeParcelReader.createTypedList(parcel, i, UserInfo.CREATOR);
                    break;
                case 6:
                    arrayList2 = SafeParcelReader.createStringList(parcel, i);
                    break;
                case 7:
                    str3 = SafeParcelReader.createString(parcel, i);
                    break;
                case 8:
                    bool = SafeParcelReader.readBooleanObject(parcel, i);
                    break;
                case '\t':
                    userMetadata = (UserMetadata) SafeParcelReader.createParcelable(parcel, i, UserMetadata.CREATOR);
                    break;
                case '\n':
                    z = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 11:
                    multiFactor = (MultiFactor) SafeParcelReader.createParcelable(parcel, i, MultiFactor.CREATOR);
                    break;
                case '\f':
                    multiFactorInfo = (MultiFactorInfo) SafeParcelReader.createParcelable(parcel, i, MultiFactorInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, y);
        return new AuthUser(accessToken, userInfo, appName, str2, arrayList, arrayList2, str3, bool, userMetadata, z, multiFactor, multiFactorInfo);
    }
}
