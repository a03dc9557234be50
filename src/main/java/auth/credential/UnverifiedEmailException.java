/*
 * Auth error for an unverified email, keeping its code and message through AuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class UnverifiedEmailException extends AuthException {

    public UnverifiedEmailException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
