/*
 * Unchecked exception that carries no message or extra fields.
 */
package runtime;

public final class ValidationException extends RuntimeException {
}
