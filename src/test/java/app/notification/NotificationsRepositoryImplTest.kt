/*
 * Tests NotificationsRepositoryImpl over an in-memory Room database plus a DataStore file, and
 * NotificationCountRepositoryImpl over its own DataStore file, with both files in a per-test
 * temporary folder. The first test inserts a push, gets it back once as the next notification and
 * in the observed list, marks all read, and expects no next notification while the list keeps one
 * entry. The second test increments the counter twice, clears it, and checks the count each time.
 * One IO scope backs the DataStores and the repository and is cancelled after each test.
 */
package app.notification

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.notificationcount.repository.NotificationCountRepositoryImpl
import dalrodex.today.core.room.AppRoomDB
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A push notification is kept until the app opens it; the list and the counter keep the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsRepositoryImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * SupervisorJob keeps one failing child from cancelling the others in this shared scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs before the TemporaryFolder rule deletes the folder, so DataStore work stops while its
     * files still exist.
     */
    @After
    fun stop() = scope.cancel()

    @Test
    fun theLastPushIsHandedOnceAndStaysInTheList() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDB::class.java)
            .allowMainThreadQueries().build()
        // Uses a different file from the counter's store, so the two DataStores never share one
        // file.
        val repository = NotificationsRepositoryImpl(db.notificationDao(),
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "notifications.preferences_pb") }, scope)
        val push = Notification(type = Notification.NotificationType.DEEPLINK_FROM_PUSH, title = "Bonus",
            message = "Points for your trip", value1 = "carshare://loyalty", value2 = 3, pushID = "p-1", deeplink = null)

        repository.insert(push)

        // The inserted push comes back whole and equal.
        assertEquals(push, repository.getNextNotification())
        // The same push is also the single row in the observed list.
        val listed = repository.observeNotifications().first().single()
        assertEquals("carshare://loyalty", listed.value1)
        assertEquals("p-1", listed.pushID)

        repository.markAllRead()

        // markAllRead stops the push from being handed out again, while its row stays in the list.
        assertNull(repository.getNextNotification())
        assertEquals(1, repository.observeNotifications().first().size)
    }

    @Test
    fun countsPushOpensUntilCleared() = runBlocking {
        val counter = NotificationCountRepositoryImpl(
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "session.preferences_pb") })

        counter.incrementCounter()
        counter.incrementCounter()
        // Two increments from a fresh file give 2, so counting starts at 0.
        assertEquals(2, counter.getNotificationCount())
        counter.clearCounter()
        // Clearing returns the count to 0.
        assertEquals(0, counter.getNotificationCount())
    }
}
