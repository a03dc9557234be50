/*
 * Provider auth error for a disabled user, with code and message passed to ProviderAuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class UserDisabledException extends ProviderAuthException {
    public UserDisabledException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
