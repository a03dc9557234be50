/*
 * Base auth error that pairs a required, non-empty error code with a message on top of
 * FirebaseException.
 */
package auth.credential;

import androidx.annotation.NonNull;

public class AuthException extends com.google.firebase.FirebaseException {

    public final String errorCode;

    public AuthException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        // super(message) must come first in Java, so the check runs after it; an empty code still
        // throws before the field is set.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(errorCode);
        this.errorCode = errorCode;
    }
}
