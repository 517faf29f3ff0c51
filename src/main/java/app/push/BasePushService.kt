/*
 * Turns incoming push payloads, given as string maps, into stored notification records, event-bus
 * posts and system notifications, and passes new messaging tokens on for device registration.
 * onMessageReceived is the entry point: it either posts a signup event or launches
 * createNotificationIntent on the application scope, and it separately enqueues a status work
 * request whenever a push_id is present. createNotificationIntent picks the tap target, builds a
 * Notification through the companion factory, stores and broadcasts it, and then calls
 * showNotification. Most side effects run as fire-and-forget coroutines on the shared
 * applicationScope, so they can finish in any order relative to each other.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import messaging.MessagingTokenRepository
import messaging.RegisterDeviceUseCase
import app.notificationcount.repository.NotificationCountRepository
import notificationevent.NotificationActionEvent
import app.notification.Notification
import app.notification.Notification.NotificationType
import app.notification.NotificationRepository
import app.push2.PushRepository
import session.SessionIdUseCase
import push.PushEvent
import app.user.data.UserRepository
import userid.UserIdRepository
import dalrodex.today.AppResourceIds
import dalrodex.today.DalroDexApplication
import dalrodex.today.push.PostPushStatusWorkManager
import dalrodex.today.splash.SplashActivity

class BasePushService(
    private val context: Context,
    private val getSessionIdUseCase: SessionIdUseCase,
    private val pushRepository: PushRepository,
    private val notificationCountRepository: NotificationCountRepository,
    private val messagingServiceTokenRepository: MessagingTokenRepository,
    private val notificationsRepository: NotificationRepository,
    private val registerDeviceUseCase: RegisterDeviceUseCase,
    private val userRepository: UserRepository,
    private val userIdRepository: UserIdRepository,
    private val applicationScope: CoroutineScope
) {
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Android reads this as alternating off/on durations in milliseconds: wait 100, vibrate 200,
     * pause 100, vibrate 600. The same array goes to both the builder and the channel.
     */
    private val vibrationPattern = longArrayOf(100L, 200L, 100L, 600L)

    private suspend fun createNotificationIntent(remoteMessageData: Map<String, String>) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:".toUri()
        }

        val deeplink = remoteMessageData["deeplink"]
        val finalIntent = if (intent.resolveActivity(context.packageManager) != null &&
            deeplink?.contains("license-expired") == true
        ) {
            // Both values are read only on the email branch. userRepository.phone is a flow, and
            // first() suspends until it emits once.
            val userId = userIdRepository.getUserId()
            val phone = userRepository.phone.first()

            // The format string takes userId and phone in that order, so reordering these
            // arguments changes the email body.
            val body = ContextCompat.getString(context, AppResourceIds.emailBodyFormat)
                .format(userId, phone)

            intent.data = "mailto:support@mail.example?subject=${
                Uri.encode(ContextCompat.getString(context, AppResourceIds.emailSubject))
            }&body=${Uri.encode(body)}".toUri()
            Intent.createChooser(intent, null)
        } else {
            Intent(context, SplashActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK makes a tap restart the app from the splash
                // screen in a fresh task rather than resume an existing one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        val notification = buildNotificationData(remoteMessageData)
        // The record is stored and broadcast before the system notification is shown, so listeners
        // see it even if showing fails.
        doActionsWithSomeNotificationTypes(notification)
        val type = notification.type
        // Only payloads carrying messageId get the extra and bump the unread counter; other pushes
        // are shown without touching the count.
        if (remoteMessageData.containsKey("messageId")) {
            finalIntent.putExtra("messageId", remoteMessageData["messageId"])
            incrementNotificationCounter()
        }
        showNotification(
            finalIntent,
            remoteMessageData["title"],
            remoteMessageData["body"],
            type
        )
        // This runs after the notification is shown, for every payload that reaches this method.
        checkErrorReport(remoteMessageData["code"])
    }

    private fun buildNotificationData(params: Map<String, String>): Notification {
        return NotificationFactory.createNotificationData(
            title = params["title"],
            message = params["body"],
            overlayTitle = params["overlay_title"],
            overlayText = params["overlay_text"],
            isOverlay = params["overlay"],
            isCardExpired = params["card_date_expired"],
            isReactive = params["reactive"],
            currentLevel = params["current_level"],
            reactiveOpen = params["open"],
            orderId = params["order_id"],
            transferred = params["transferred"]?.toBoolean(),
            pushId = params["push_id"],
            deepLink = params["deeplink"],
            carId = params["car_id"],
            lat = params["lat"],
            lon = params["lon"],
            autoBooking = params["auto_booking"]
        )
    }

    private fun incrementNotificationCounter(): Job {
        // The Job is returned, but the caller drops it, so the increment runs asynchronously and
        // may finish after the notification appears.
        return applicationScope.launch {
            notificationCountRepository.incrementCounter()
        }
    }

    private fun createNotificationChannel(): NotificationChannel {
        return NotificationChannel(
            "NOTIFICATION_CHANNEL_ALL",
            context.getString(AppResourceIds.notificationChannelName),
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }

    fun checkErrorReport(code: String?) {
        // Only the exact string "521" triggers sendError; null or any other code does nothing. The
        // send runs off the caller's thread, and any exception it throws is caught.
        if ("521" == code) {
            applicationScope.launch {
                try {
                    pushRepository.sendError()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun doActionsWithSomeNotificationTypes(notification: Notification) {
        // The insert is launched, but the event is posted without waiting for it, so a listener
        // that queries the repository right away may not find the record yet.
        applicationScope.launch {
            notificationsRepository.insert(notification)
        }
        DalroDexApplication.eventBus.post(NotificationActionEvent(notification))
    }

    fun onMessageReceived(remoteMessageData: Map<String, String>) {
        // A signup push only posts its event and shows no notification. The push_id work below
        // still runs for both kinds of payload.
        if (remoteMessageData.containsKey("signup_id_push")) {
            DalroDexApplication.eventBus.post(PushEvent(remoteMessageData["signup_id_push"]))
        } else applicationScope.launch {
            createNotificationIntent(remoteMessageData)
        }

        val push_id: String? = remoteMessageData["push_id"]
        // Each push with a push_id enqueues its own one-time work request with no uniqueness key,
        // so a duplicate push enqueues a second request.
        push_id?.let {
            val putPushIdData = Data.Builder()
                .putString("push_id", it)
                .build()

            val putPushStatusRequest =
                OneTimeWorkRequestBuilder<PostPushStatusWorkManager>()
                    .setInputData(putPushIdData)
                    .build()

            WorkManager
                .getInstance(context)
                .enqueue(putPushStatusRequest)
        }
    }

    fun onNewToken(token: String) {
        applicationScope.launch {
            val sessionId = getSessionIdUseCase.execute()
            // When there is no session, the token is neither saved nor registered here.
            if (sessionId != null) {
                messagingServiceTokenRepository.saveToken(token)
                registerDeviceUseCase.registerDevice(sessionId)
            }
        }
    }

    fun showNotification(
        intent: Intent,
        title: String?,
        message: String?,
        notificationType: NotificationType
    ) {
        // Only an empty title is replaced by the default; a null title is passed on unchanged.
        val title = if (title?.isEmpty() == true) {
            context.resources.getString(AppResourceIds.defaultNotificationTitle)
        } else title

        var channelId = "NOTIFICATION_CHANNEL_ALL"
        // Every non-radar notification uses id 0 and every radar one uses id 1, so each new
        // notification replaces the earlier one of the same kind instead of stacking.
        var notificationId = 0
        if (notificationType == NotificationType.RADAR) {
            channelId = "RADAR_CHANNEL_ID"
            notificationId = 1
        }
        // The request code is always 0, and FLAG_UPDATE_CURRENT makes Android update the extras of
        // a matching pending intent already handed out. An older notification that is still
        // showing can therefore open with the newer messageId.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setOnlyAlertOnce(false)
            .setVibrate(vibrationPattern)
            .setSmallIcon(DrawableResources.notificationIcon)
            .setColor(ContextCompat.getColor(context, ColorRes.notificationColor))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // The radar channel has its own id but shares the display name of the general channel.
        // Lights and vibration are configured on whichever channel is chosen before it is
        // registered.
        val channel = if (channelId == "RADAR_CHANNEL_ID") {
            NotificationChannel(
                channelId,
                context.getString(AppResourceIds.notificationChannelName),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        } else createNotificationChannel()
        channel.enableLights(true)
        channel.lightColor = Color.GREEN
        channel.enableVibration(true)
        channel.setVibrationPattern(vibrationPattern)

        // The channel is registered on every call, before notify, so the channel exists before the
        // notification is posted.
        notificationManager.createNotificationChannel(channel)
        notificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )
    }

    companion object NotificationFactory {
        fun createNotificationData(
            title: String?,
            message: String?,
            overlayTitle: String?,
            overlayText: String?,
            isOverlay: String?,
            isCardExpired: String?,
            isReactive: String?,
            currentLevel: String?,
            reactiveOpen: String?,
            orderId: String?,
            transferred: Boolean?,
            pushId: String?,
            deepLink: String?,
            carId: String?,
            lat: String?,
            lon: String?,
            autoBooking: String?
        ): Notification {
            // This base record, with only title, message, push id and deeplink, is returned when
            // no branch below matches.
            var type = Notification(
                title = title,
                message = message,
                pushID = pushId,
                deeplink = deepLink
            )

            // The branches are checked in order, and the first match wins: radar, then receipt,
            // then rating, then card expired, then reactive FAQ. A payload with both car
            // coordinates and an order_id therefore becomes RADAR.
            when {
                // All three of car_id, lat and lon must be non-empty. If any one is missing or
                // empty, the radar case is skipped.
                carId.isNullOrEmpty().not() && lat.isNullOrEmpty()
                    .not() && lon.isNullOrEmpty().not() -> {
                    // value2 is 1 only for the exact string "true". For example, car_id "7", lat
                    // "1.0", lon "2.0" and auto_booking "true" give RADAR with value2 = 1, while
                    // "yes" gives 0.
                    val bookingCar = if (autoBooking.isNullOrEmpty().not()
                        && autoBooking == "true"
                    ) 1 else 0
                    return type.copy(
                        type = NotificationType.RADAR,
                        value2 = bookingCar,
                        value1 = carId,
                        value3 = lat,
                        value4 = lon
                    )
                }

                // transferred came from String.toBoolean, which ignores case, so "True" also
                // counts. "false" or a missing value skips this branch.
                orderId.isNullOrEmpty().not() && transferred == true -> {
                    return type.copy(
                        type = NotificationType.RECEIPT,
                        value1 = orderId
                    )
                }

                // Overlay "18" keeps the plain notification
                isOverlay.isNullOrEmpty().not() -> if (isOverlay != "18") {
                    // A missing or non-numeric current_level such as "abc" becomes 0. "3" becomes
                    // 3.
                    val discount = currentLevel?.let {
                        try {
                            it.toInt()
                        } catch (e: Throwable) {
                            0
                        }
                    } ?: 0
                    // The overlay title and text replace the push's own title and message, even
                    // when they are null.
                    return type.copy(
                        type = NotificationType.RATING,
                        title = overlayTitle,
                        message = overlayText,
                        value1 = isOverlay,
                        value2 = discount
                    )
                }

                isCardExpired.isNullOrEmpty().not() -> {
                    return type.copy(type = NotificationType.CARD_DATE_EXPIRED)
                }

                // Only open == "faq" produces REACTIVE_FAQ. A reactive push with any other open
                // value falls through to the plain notification.
                isReactive.isNullOrEmpty().not() -> when (reactiveOpen) {
                    "faq" -> {
                        return type.copy(type = NotificationType.REACTIVE_FAQ)
                    }
                }
            }

            return type
        }
    }
}
