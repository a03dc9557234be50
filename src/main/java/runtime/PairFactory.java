/*
 * Builds a new kotlin Pair from a String and any object, returned raw-typed.
 */
package runtime;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class PairFactory {

    @NotNull
    public static final Pair to(String first, Object second) {
        return new Pair<>(first, second);
    }
}
