package auth.session;

/**
 * Adds a no-argument success signal to the Status error callback.
 */
public interface SuccessCallback extends StatusCallback {
    void onSuccess();
}
