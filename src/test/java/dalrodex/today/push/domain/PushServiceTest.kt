package dalrodex.today.push.domain

import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.notification.Notification
import app.notification.NotificationsRepositoryImpl
import app.notificationcount.repository.NotificationCountRepositoryImpl
import app.push.BasePushService
import app.push2.PushRepository
import app.user.data.UserRepository
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dalrodex.today.core.room.AppRoomDB
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import messaging.MessagingTokenRepository
import messaging.RegisterDeviceUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionIdStore
import session.SessionIdUseCase
import userid.UserIdRepository

/** The application side of Hilt's graph for the push service: its service component hands the handler in. */
class PushTestApp : Application(), GeneratedComponentManager<Any> {
    lateinit var handler: BasePushService

    private val component = object : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = object : ServiceComponent, GeneratedComponent, PushService_GeneratedInjector {
                override fun injectPushService(service: PushService) {
                    service.messageHandler = handler
                }
            }
        }
    }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PushTestApp::class)
class PushServiceTest {
    @Test
    fun aPushBecomesANotificationInTheShadeAndTheListAndCountsAsUnread() {
        val app = RuntimeEnvironment.getApplication() as PushTestApp
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val db = Room.inMemoryDatabaseBuilder(app, AppRoomDB::class.java).allowMainThreadQueries().build()
        val notifications = NotificationsRepositoryImpl(db.notificationDao(),
            PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "notifications.preferences_pb") }, scope)
        val counter = NotificationCountRepositoryImpl(
            PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "session.preferences_pb") })
        app.handler = BasePushService(app,
            SessionIdUseCase(object : SessionIdStore {
                override val sessionId = flowOf("")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }),
            object : PushRepository { override suspend fun sendError() = error("no error report asked") },
            counter,
            object : MessagingTokenRepository {
                override suspend fun saveToken(token: String) = Unit
                override suspend fun fetchToken(): String? = null
            },
            notifications,
            object : RegisterDeviceUseCase { override suspend fun registerDevice(sessionId: String) = Result.success(Unit) },
            object : UserRepository {
                override suspend fun setFirstName(firstName: String) = Unit
                override suspend fun setLastName(lastName: String) = Unit
                override suspend fun setPhone(phone: String) = Unit
                override val firstName = flowOf<String?>(null)
                override val lastName = flowOf<String?>(null)
                override val phone = flowOf<String?>(null)
            },
            object : UserIdRepository {
                override suspend fun getUserId(): String? = null
                override suspend fun save(id: String) = Unit
            },
            scope)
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

        val shade = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val end = System.currentTimeMillis() + 30_000
        while ((shade.allNotifications.isEmpty() || runBlocking { counter.getNotificationCount() } == 0 ||
                runBlocking { notifications.observeNotifications().first() }.isEmpty()) &&
            System.currentTimeMillis() < end) Thread.sleep(20)
        val shown = shade.allNotifications.single()
        assertEquals("A car is free", shown.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("Kia Rio, 200 m away", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        assertEquals(1, runBlocking { counter.getNotificationCount() })
        val listed = runBlocking { notifications.observeNotifications().first() }.single()
        assertEquals(Notification.NotificationType.RADAR, listed.type)
        assertEquals(listOf("car-1", "55.75", "37.62"), listOf(listed.value1, listed.value3, listed.value4))
    }
}
