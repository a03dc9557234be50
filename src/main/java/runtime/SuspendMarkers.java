package runtime;

import intrinsics.CoroutineState;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the shared marker used to detect a suspended coroutine.
 */
public final class SuspendMarkers {
    @NotNull
    public static final CoroutineState coroutineSuspended;

    static {
        // reading the companion initializes the Outcome class first
        Outcome.Companion companion = Outcome.Companion;
        coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
    }
}
