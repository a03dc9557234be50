// Stand-in for firebase-auth's internal token response (GetTokenResponse, obfuscated zzadr; firebase-auth is not
// served): the ID token and the user id that auth/credential and auth/session read from it.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzadr extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzadr> CREATOR = new Parcelable.Creator<zzadr>() {
        @Override
        public zzadr createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String idToken = null;
            String userId = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        userId = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzadr(idToken, userId);
        }

        @Override
        public zzadr[] newArray(int size) {
            return new zzadr[size];
        }
    };

    private final String idToken;
    private final String userId;

    public zzadr(String idToken, String userId) {
        this.idToken = idToken;
        this.userId = userId;
    }

    /** The ID token (a JWT). */
    public String zze() {
        return idToken;
    }

    /** The id of the user the token was issued for. */
    public String zzh() {
        return userId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, idToken, false);
        SafeParcelWriter.writeString(out, 2, userId, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
