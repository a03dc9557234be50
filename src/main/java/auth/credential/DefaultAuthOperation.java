/*
 * Concrete AuthOperation that adds no members of its own.
 */
package auth.credential;

public final class DefaultAuthOperation extends AuthOperation {
}
