/*
 * Generic marker interface with no methods; R constrains nothing here.
 */
package runtime;

public interface ValueProvider<R> {
}
