package auth.credential;

import androidx.annotation.NonNull;

public final class WeakPasswordException extends AuthException {

    public WeakPasswordException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
