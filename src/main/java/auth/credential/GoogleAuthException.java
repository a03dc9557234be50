/*
 * Auth error kind that keeps its code and message through AuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class GoogleAuthException extends AuthException {

    public GoogleAuthException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
