/*
 * Extends IEventNotifier with a permission prompt: getCanRequestPermission reports whether a
 * request is possible, and prompt is a Kotlin suspend function seen from Java, taking a flag and
 * resolving to a Boolean.
 */
package prompts;

import com.onesignal.common.events.IEventNotifier;

import org.jetbrains.annotations.NotNull;

public interface PermissionPrompt extends IEventNotifier {
    boolean getCanRequestPermission();
    Object prompt(boolean flag, @NotNull kotlin.coroutines.Continuation<? super Boolean> continuation);

    /**
     * These redeclare IEventNotifier's subscription methods with the same signatures.
     */
    @Override
    boolean getHasSubscribers();

    @Override
    void subscribe(Object handler);

    @Override
    void unsubscribe(Object handler);
}
