/*
 * Holds one provider's profile as six strings and moves it through a Parcel in the SafeParcel
 * format. writeToParcel writes each string under field ids 1 to 6 inside an object header. CREATOR
 * reads them back by id and passes them to the constructor in the same order.
 */
package auth.session;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import auth.credential.ProviderInfo;

/**
 * One provider's profile of the user (firebase-auth's DefaultUserInfo). photoUri is filled from photoUrl by whoever
 * reads it first, so it is not written to the parcel.
 */
public final class UserInfo extends AbstractSafeParcelable implements ProviderInfo {
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null;
            String providerId = null;
            String displayName = null;
            String photoUrl = null;
            String email = null;
            String provider = null;
            // The loop runs until the position reaches the end recorded in the object header.
            // Fields may arrive in any order, and each overwrites its variable, so a repeated id
            // keeps its last value.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // The header carries the field id that getFieldId extracts. The rest of the header
                // tells the readers how far the field extends.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        uid = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        providerId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        displayName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        photoUrl = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        email = SafeParcelReader.createString(parcel, header);
                        break;
                    case 6:
                        provider = SafeParcelReader.createString(parcel, header);
                        break;
                    // Unknown ids are stepped over, so a parcel with extra fields still reads.
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // This throws when reading stopped anywhere but the recorded end. A malformed field
            // then fails the read instead of leaving the parcel misaligned.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // Any id absent from the parcel leaves its field null.
            return new UserInfo(uid, providerId, displayName, photoUrl, email, provider);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public final String uid;
    public final String providerId;
    public final String displayName;
    public final String photoUrl;
    public final String email;
    public final String provider;
    /**
     * This field is not final and is never parcelled, so a copy made through CREATOR starts with
     * photoUri null.
     */
    public Uri photoUri;

    public UserInfo(String uid, String providerId, String displayName, String photoUrl, String email, String provider) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.email = email;
        this.provider = provider;
    }

    @Override
    @NonNull
    public String getProviderId() {
        return providerId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader reserves the size slot that finishObjectHeader fills in. That size
        // gives the end that validateObjectHeader reads back.
        int header = SafeParcelWriter.beginObjectHeader(out);
        // With false as the last argument, a null string is not written at all, and CREATOR then
        // leaves that field null.
        SafeParcelWriter.writeString(out, 1, uid, false);
        SafeParcelWriter.writeString(out, 2, providerId, false);
        SafeParcelWriter.writeString(out, 3, displayName, false);
        SafeParcelWriter.writeString(out, 4, photoUrl, false);
        SafeParcelWriter.writeString(out, 5, email, false);
        SafeParcelWriter.writeString(out, 6, provider, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
