package notificationevent

import app.notification.Notification

/** Posted on the app's event bus for each push that becomes a notification. */
data class NotificationActionEvent(val notification: Notification)
