package dalrodex.today.push.domain

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.notification.Notification
import app.notificationcount.repository.NotificationCountRepository
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import dalrodex.today.heldByTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push, as the manifest's push service takes it on the app's own graph: a notification in the shade and the list, unread. */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    @get:Rule
    val server = LocalServer()

    @Test
    fun aPushBecomesANotificationInTheShadeAndTheListAndCountsAsUnread() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushService::class.java).create().get()

        // a radar push: a free car was found near the user's point
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "A car is free")
            putString("body", "Kia Rio, 200 m away")
            putString("messageId", "m-7")
            putString("car_id", "car-1")
            putString("lat", "55.75")
            putString("lon", "37.62")
        }))

        // the list and the unread count as the app's graph holds them
        val notifications = heldByTheApp<app.notification.NotificationRepository>("notificationRepository")
        val counter = heldByTheApp<NotificationCountRepository>("notificationCountRepository")
        val shade = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        awaitUntil { shade.allNotifications.isNotEmpty() && runBlocking { counter.getNotificationCount() } != 0 &&
            runBlocking { notifications.observeNotifications().first() }.isNotEmpty() }
        val shown = shade.allNotifications.single()
        assertEquals("A car is free", shown.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("Kia Rio, 200 m away", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        assertEquals(1, runBlocking { counter.getNotificationCount() })
        val listed = runBlocking { notifications.observeNotifications().first() }.single()
        assertEquals(Notification.NotificationType.RADAR, listed.type)
        assertEquals(listOf("car-1", "55.75", "37.62"), listOf(listed.value1, listed.value3, listed.value4))
    }

    @Test
    fun aRatingPushWithALevelThatIsNoNumberStillShowsAndIsListedWithoutADiscount() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Your ride")
            putString("body", "Rate it")
            putString("overlay", "5")
            putString("overlay_title", "How was the ride?")
            putString("current_level", "gold")
        }))

        val notifications = heldByTheApp<app.notification.NotificationRepository>("notificationRepository")
        val shade = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        awaitUntil { shade.allNotifications.isNotEmpty() && runBlocking { notifications.observeNotifications().first() }.isNotEmpty() }
        assertEquals("Your ride", shade.allNotifications.single().extras.getString(android.app.Notification.EXTRA_TITLE))
        val listed = runBlocking { notifications.observeNotifications().first() }.single()
        assertEquals(listOf(Notification.NotificationType.RATING, "How was the ride?", 0), listOf(listed.type, listed.title, listed.value2))
    }

    @Test
    fun aPushsDeliveryIsReportedToTheServerByTheWorkerItEnqueuesOnTheAppsWorkManager() {
        server.startForTheApp { _, _, _ -> null }
        // the app's WorkManager, on the app's own configuration (none left from an earlier test)
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        val service = Robolectric.buildService(PushService::class.java).create().get()

        // a sign-up push (no notification) with its id
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("signup_id_push", "s-1")
            putString("push_id", "p-42")
        }))

        fun reported() = server.requests.any { it.startsWith("POST /pushes/status") && "p-42" in it && "DELIVERED" in it.uppercase() }
        awaitUntil { reported() }
        assertTrue(server.requests.toString(), reported())
    }
}
