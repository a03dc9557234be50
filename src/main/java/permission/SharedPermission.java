package permission;

import em.d_2;

import org.jetbrains.annotations.NotNull;

public interface SharedPermission {
    /**
     * The continuation may be typed for Boolean or for any supertype of it.
     */
    Object requestPermission(@NotNull d_2<? super Boolean> continuation);
    public void setShared(boolean value);
    public boolean isShared();
}
