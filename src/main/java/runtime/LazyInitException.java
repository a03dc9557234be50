/*
 * Unchecked exception, with or without a message, that adds no state of its own.
 */
package runtime;

public final class LazyInitException extends RuntimeException {

    public LazyInitException() {}

    public LazyInitException(String message) {
        super(message);
    }
}
