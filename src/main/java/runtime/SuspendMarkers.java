/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker as a static constant, which a suspend-style method
 * returns to signal that it has not finished yet.
 */
package runtime;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

public final class SuspendMarkers {
    @NotNull
    public static final CoroutineSingletons coroutineSuspended;

    static {
        // reading the companion initializes the Result class first
        Result.Companion companion = Result.Companion;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
