package auth.session;

/**
 * Joins BaseCallback with Status error reporting and declares nothing of its own.
 */
public interface CompositeCallback extends BaseCallback, StatusCallback {
}
