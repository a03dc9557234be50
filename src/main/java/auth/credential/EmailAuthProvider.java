package auth.credential;

import androidx.annotation.NonNull;

/**
 * Factory for email credentials; a credential carries either a password or an email link, and the
 * other slot is null.
 */
public final class EmailAuthProvider {
    /**
     * Creates a new {@code EmailAuthCredential} using an email and password.
     *
     * @param email the user's email address.
     * @param password the inputted password.
     */
    @NonNull
    public static EmailAuthCredential withPassword(@NonNull String email, @NonNull String password) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(password);
        return new EmailAuthCredential(false, email, password, null, null);
    }

    /**
     * Creates a new {@code EmailAuthCredential} using an email and an email link.
     *
     * @param email the user's email address.
     * @param emailLink the inputted email link string.
     */
    @NonNull
    public static EmailAuthCredential withEmailLink(@NonNull String email,
            @NonNull String emailLink) {
        // The link is checked before anything is built, so a bad link fails here with
        // IllegalArgumentException instead of later.
        if (!EmailAuthCredential.isEmailLink(emailLink)) {
            throw new IllegalArgumentException("Given link is not a valid email link. "
                    + "Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this"
                    + " before calling this function");
        }
        return new EmailAuthCredential(false, email, null, emailLink, null);
    }
}
