/*
 * Auth error for an existing account, keeping its error code and message through AuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class AccountExistsException extends AuthException {

    public AccountExistsException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
