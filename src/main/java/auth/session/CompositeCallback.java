package auth.session;

/**
 * Joins SuccessCallback with Status error reporting and declares nothing of its own.
 */
public interface CompositeCallback extends SuccessCallback, StatusCallback {
}
