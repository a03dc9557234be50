package auth.credential;

import androidx.annotation.NonNull;

public class AuthException extends cd.k_2 {

    /**
     * The code is kept apart from the message, which goes to the superclass.
     */
    public final String errorCode;

    public AuthException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        com.google.android.gms.common.internal.r_2.f(errorCode);
        this.errorCode = errorCode;
    }
}
