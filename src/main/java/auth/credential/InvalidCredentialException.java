/*
 * Auth error for a bad credential, keeping its code and message through AuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class InvalidCredentialException extends AuthException {

    public InvalidCredentialException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
