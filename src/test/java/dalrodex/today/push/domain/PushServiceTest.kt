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

    /** The manifest's push service takes a push of [data]; once it shows in the shade and the list, the shown and the listed one. */
    private fun receive(vararg data: Pair<String, String>): Pair<android.app.Notification, Notification> {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))

        // the list as the app's graph holds it
        val notifications = heldByTheApp<app.notification.NotificationRepository>("notificationRepository")
        val shade = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        awaitUntil { shade.allNotifications.isNotEmpty() && runBlocking { notifications.observeNotifications().first() }.isNotEmpty() }
        return shade.allNotifications.single() to runBlocking { notifications.observeNotifications().first() }.single()
    }

    @Test
    fun aPushBecomesANotificationInTheShadeAndTheListAndCountsAsUnread() {
        // a radar push: a free car was found near the user's point
        val (shown, listed) = receive("title" to "A car is free", "body" to "Kia Rio, 200 m away", "messageId" to "m-7",
            "car_id" to "car-1", "lat" to "55.75", "lon" to "37.62")
        assertEquals("A car is free", shown.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("Kia Rio, 200 m away", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        assertEquals(Notification.NotificationType.RADAR, listed.type)
        assertEquals(listOf("car-1", "55.75", "37.62"), listOf(listed.value1, listed.value3, listed.value4))
        // the unread count as the app's graph holds it
        val counter = heldByTheApp<NotificationCountRepository>("notificationCountRepository")
        awaitUntil { runBlocking { counter.getNotificationCount() } != 0 }
        assertEquals(1, runBlocking { counter.getNotificationCount() })
    }

    @Test
    fun aRatingPushWithALevelThatIsNoNumberStillShowsAndIsListedWithoutADiscount() {
        val (shown, listed) = receive("title" to "Your ride", "body" to "Rate it", "overlay" to "5",
            "overlay_title" to "How was the ride?", "current_level" to "gold")
        assertEquals("Your ride", shown.extras.getString(android.app.Notification.EXTRA_TITLE))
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
