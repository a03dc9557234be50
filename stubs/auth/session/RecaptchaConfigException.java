// Stand-in for firebase-auth's internal exception for a failed reCAPTCHA config fetch (firebase-auth is not served).
package auth.session;

public final class RecaptchaConfigException extends Exception {
    public RecaptchaConfigException(String message) {
        super(message);
    }
}
