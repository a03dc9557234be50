/*
 * Auth error kind that keeps its code and message through AuthException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class TwitterAuthException extends AuthException {

    public TwitterAuthException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
