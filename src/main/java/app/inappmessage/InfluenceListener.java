/*
 * Callbacks for notification and in-app message events, keyed by their ids, plus getInfluences,
 * which returns a non-null list of OneSignal Influence objects.
 */
package app.inappmessage;

import com.onesignal.session.internal.influence.Influence;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InfluenceListener {

    void onNotificationReceived(@NotNull String notificationId);
    void onDirectInfluenceFromNotification(@NotNull String notificationId);

    void onInAppMessageDisplayed(@NotNull String messageId);
    void onInAppMessageDismissed();
    void onDirectInfluenceFromIAM(@NotNull String messageId);

    @NotNull
    List<Influence> getInfluences();
}
