/*
 * Non-final base for provider auth errors, which UserDisabledException extends, passing code and
 * message to AuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public class ProviderAuthException extends AuthException {

    public ProviderAuthException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
