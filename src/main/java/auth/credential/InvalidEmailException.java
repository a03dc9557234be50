/*
 * Auth error for a bad email address, keeping its code and message through AuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class InvalidEmailException extends AuthException {

    public InvalidEmailException(@NonNull String errorCode, @NonNull String errorMessage) {
        super(errorCode, errorMessage);
    }
}
