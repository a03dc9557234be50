package service.notification

import notifications.NotificationModel.ServiceNotification

interface NotificationProcessor {
    suspend fun process()
    /**
     * When callers leave out id, implementations receive zero as the id.
     */
    suspend fun processNotification(notification: ServiceNotification, id: Int = 0)
}
