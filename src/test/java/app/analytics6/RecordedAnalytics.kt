package app.analytics6

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import analytics2.EventTracker
import analytics7.RegistrationPresenter
import analytics.events.AnalyticsEventEntity
import app.device.DeviceIdProvider
import app.source.StringSource
import event.Event
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import location.LocationProvider
import session.SessionIdManager
import userid.UserIdRepository

/**
 * The app's LogEventUseCase over the device's own sources; the events it hands to the analytics
 * store are kept here instead of a database.
 */
class RecordedAnalytics(context: Context) {
    private val events = LinkedBlockingQueue<Event>()

    val useCase = LogEventUseCase(
        analyticsRepository = object : RegistrationPresenter {
            override fun scheduleUpload() = Unit
            override suspend fun saveEvent(event: Event) { events.put(event) }
            override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) = Unit
        },
        advertisingClient = object : StringSource { override suspend fun load(): String? = null },
        androidIdManager = DeviceIdProvider(context),
        locationClient = object : LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation() = null
        },
        userIdRepository = object : UserIdRepository {
            override suspend fun getUserId() = "user-1"
            override suspend fun save(id: String) = Unit
        },
        sessionIdManager = SessionIdManager(PreferenceDataStoreFactory.create {
            File.createTempFile("session", ".preferences_pb").also { it.delete() }
        }),
        appsFlyerManager = object : EventTracker {
            override fun init() = Unit
            override fun trackEvent(eventName: String, eventValues: Map<String, Any>) = Unit
            override fun getDeepLink(): String? = null
            override fun setDeepLinkListener(onDeepLinkReceive: (String) -> Unit) = Unit
        },
        versionName = "5.14.0",
        buildVariant = "release",
        isReleaseBuildType = true,
        applicationScope = CoroutineScope(Dispatchers.Unconfined),
        context = context,
    )

    /** The next event that reached the store, waiting for it up to thirty seconds (a slow machine's cap). */
    fun next(): Event = requireNotNull(events.poll(30, TimeUnit.SECONDS)) { "no analytics event" }

    /** The next event that reached the store, or null when none is waiting. */
    fun poll(): Event? = events.poll()
}
