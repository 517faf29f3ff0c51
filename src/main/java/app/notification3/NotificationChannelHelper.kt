/*
 * Queries the platform notification service for whether the app's notifications are enabled and
 * for the channel registered under a given id.
 */
package app.notification3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationChannelHelper(private val context: Context) {

    /**
     * The getter runs on each read, so it reflects settings changed while the app runs.
     */
    val isNotificationsEnabled: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Null for an id with no channel: never created, or deleted.
     */
    fun findChannel(channelId: String): NotificationChannel? {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        return manager.getNotificationChannel(channelId)
    }
}
