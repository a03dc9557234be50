/*
 * Unchecked exception with only a default constructor and no message.
 */
package runtime;

public final class UnreachableException extends RuntimeException {
}
