/*
 * Auth error that also carries a pending credential and an email, both public, mutable and left
 * null by the constructor.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class AuthCredentialException extends AuthException {
    public AuthCredential pendingCredential;
    public String email;

    public AuthCredentialException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
