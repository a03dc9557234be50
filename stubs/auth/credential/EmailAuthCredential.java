// Stand-in for firebase-auth's com.google.firebase.auth.EmailAuthCredential (firebase-auth is not served): an email
// with either a password or a sign-in link.
package auth.credential;

import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EmailAuthCredential extends AuthCredential {
    public final boolean isForLinking;
    public final String email;
    public final String password;
    public final String signInLink;
    public final String cachedState;

    public EmailAuthCredential(boolean isForLinking, String email, String password, String signInLink, String cachedState) {
        this.isForLinking = isForLinking;
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.cachedState = cachedState;
    }

    /** A sign-in link carries mode=signIn and an oobCode, either itself or in its nested "link" parameter. */
    public static boolean isEmailLink(@NonNull String link) {
        Uri uri = Uri.parse(link);
        String nested = uri.getQueryParameter("link");
        if (nested != null && uri.getQueryParameter("oobCode") == null) {
            uri = Uri.parse(nested);
        }
        String oobCode = uri.getQueryParameter("oobCode");
        return "signIn".equals(uri.getQueryParameter("mode")) && oobCode != null && !oobCode.isEmpty();
    }

    @NonNull
    @Override
    public String getProvider() {
        return "password";
    }

    @NonNull
    @Override
    public AuthCredential copy() {
        return new EmailAuthCredential(isForLinking, email, password, signInLink, cachedState);
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, email, false);
        SafeParcelWriter.writeString(out, 2, password, false);
        SafeParcelWriter.writeString(out, 3, signInLink, false);
        SafeParcelWriter.writeString(out, 4, cachedState, false);
        SafeParcelWriter.writeBoolean(out, 5, isForLinking);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
