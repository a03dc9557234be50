package prompts;

import com.onesignal.common.events.d_2;

import org.jetbrains.annotations.NotNull;

public interface PermissionPrompt extends d_2 {
    boolean getCanRequestPermission();
    /**
     * The continuation may be typed for Boolean or any supertype; implementations decide what flag
     * means.
     */
    Object prompt(boolean flag, @NotNull em.d_2<? super Boolean> continuation);

    /**
     * These redeclare d_2's subscription methods with the same signatures.
     */
    @Override
    boolean getHasSubscribers();

    @Override
    void subscribe(Object handler);

    @Override
    void unsubscribe(Object handler);
}
