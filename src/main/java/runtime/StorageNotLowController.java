package runtime;

/**
 * Extends NullPointerException, so any catch for NPE also catches it.
 */
public final class StorageNotLowController extends NullPointerException {

    public StorageNotLowController() {}

    public StorageNotLowController(String message) {
        super(message);
    }
}
