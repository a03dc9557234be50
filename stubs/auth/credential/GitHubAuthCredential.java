// Stand-in for firebase-auth's com.google.firebase.auth.GithubAuthCredential (firebase-auth is not served): a GitHub
// token; field 1 is what GitHubAuthCredentialCreator reads.
package auth.credential;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GitHubAuthCredential extends AuthCredential {
    public final String token;

    public GitHubAuthCredential(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public String getProvider() {
        return "github.com";
    }

    @NonNull
    @Override
    public AuthCredential copy() {
        return new GitHubAuthCredential(token);
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, token, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
