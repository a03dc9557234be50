/*
 * Contract for processing notifications. The suppressions let it name OneSignal's internal
 * NotificationData type as a parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package service.notification

import com.onesignal.notifications.internal.data.INotificationRepository.NotificationData as ServiceNotification

interface NotificationProcessor {
    suspend fun process()
    suspend fun processNotification(notification: ServiceNotification, id: Int = 0)
}
