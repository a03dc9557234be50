/*
 * Three data-free constants with ordinals 0, 1 and 2 in declared order.
 */
package runtime;

public enum LazyThreadSafety {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    LazyThreadSafety() {
    }
}
