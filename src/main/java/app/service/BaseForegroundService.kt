/*
 * Base for foreground services built on a lifecycle service: onCreate registers a low-importance
 * notification channel, deletes the channel with the older id and moves the service to the
 * foreground with the subclass's notification under id 102. Each start command is then passed to
 * the subclass's suspend processStartIntent in a coroutine on the lifecycle scope, which is
 * cancelled when the service is destroyed.
 */
package app.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import dalrodex.today.R

abstract class BaseForegroundService: LifecycleService() {

    protected companion object

    private fun createUploadChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "UPLOAD_PHOTO_SERVICE_CHANNEL_ID_NEW",
                getString(R.string.permission_image_message),
                NotificationManager.IMPORTANCE_LOW,
            )
        )
        // Канал со старым идентификатором заменён новым
        notificationManager.deleteNotificationChannel("UPLOAD_PHOTO_SERVICE_CHANNEL_ID")
    }

    fun stopForegroundAndSelf() {
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    @SuppressLint("ForegroundServiceType")
    override fun onCreate() {
        super.onCreate()
        createUploadChannel()
        startForeground(
            102,
            createNotification(),
        )
    }

    abstract fun createNotification(): Notification

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The base start mode is returned unchanged, and the intent is processed in a coroutine,
        // so this method returns before processStartIntent finishes.
        val startMode = super.onStartCommand(intent, flags, startId)
        lifecycleScope.launch {
            processStartIntent(intent)
        }
        return startMode
    }

    abstract suspend fun processStartIntent(startIntent: Intent?)
}
