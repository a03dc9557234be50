/*
 * Declares a suspending permission request that resolves to a Boolean, plus a settable shared
 * flag.
 */
package permission;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SharedPermission {
    Object requestPermission(@NotNull Continuation<? super Boolean> continuation);
    public void setShared(boolean value);
    public boolean isShared();
}
