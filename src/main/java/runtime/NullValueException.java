/*
 * Declares an unchecked null-value error that can carry a message.
 */
package runtime;

/**
 * Extends NullPointerException, so any catch for NPE also catches it.
 */
public final class NullValueException extends NullPointerException {

    public NullValueException() {}

    public NullValueException(String message) {
        super(message);
    }
}
