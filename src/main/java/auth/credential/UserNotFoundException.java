/*
 * Auth error for a user that is not found, keeping its code and message.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class UserNotFoundException extends AuthException {

    public UserNotFoundException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
