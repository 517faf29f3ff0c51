/*
 * Runs LogEventUseCase over a real preferences DataStore in a temporary directory for the session
 * id, with fakes for every other source. It logs two events and checks what reached the analytics
 * store and what reached the other tracker. saved collects saveEvent calls and tracked collects
 * trackEvent names. The DataStore and the use case share one scope, so cancelling it in finally
 * stops both before the directory is deleted.
 */
package app.analytics6

import analytics.events.AnalyticsEventEntity
import analytics2.EventTracker
import analytics7.RegistrationPresenter
import android.location.Location
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.device.DeviceIdProvider
import app.source.StringSource
import event.Event
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import location.LocationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.SessionIdManager
import userid.UserIdRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogEventUseCaseTest {

    @Test
    fun storesTheEventWithScreenSessionAndUser() {
        // A fresh directory on each run, so no session file from an earlier run is read.
        val dir = Files.createTempDirectory("analytics").toFile()
        // SupervisorJob keeps one failing child from cancelling the scope that the DataStore and
        // the use case both run on.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val saved = mutableListOf<Event>()
        val tracked = mutableListOf<String>()
        try {
            val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") }
            val sessions = SessionIdManager(store)
            // The session id is saved before the use case is built, so both events are expected to
            // carry "s-42".
            runBlocking { sessions.saveSessionId("s-42") }
            val useCase = LogEventUseCase(
                analyticsRepository = object : RegistrationPresenter {
                    override fun scheduleUpload() = Unit
                    override suspend fun saveEvent(event: Event) { saved += event }
                    override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) = Unit
                },
                advertisingClient = object : StringSource { override suspend fun load() = "ad-1" },
                androidIdManager = DeviceIdProvider(RuntimeEnvironment.getApplication()),
                locationClient = object : LocationProvider() {
                    override fun onStart() = Unit
                    override suspend fun fetchLocation(): Location? = null
                },
                userIdRepository = object : UserIdRepository {
                    override suspend fun getUserId() = "u-7"
                    override suspend fun save(userId: String) = Unit
                },
                sessionIdManager = sessions,
                appsFlyerManager = object : EventTracker {
                    override fun init() = Unit
                    // Only names are recorded; the values handed to this tracker are not checked.
                    override fun trackEvent(eventName: String, eventValues: Map<String, Any>) { tracked += eventName }
                    override fun getDeepLink(): String? = null
                    override fun setDeepLinkListener(onDeepLinkReceive: (String) -> Unit) = Unit
                },
                versionName = "5.14.0",
                buildVariant = "release",
                isReleaseBuildType = true,
                applicationScope = scope,
                context = RuntimeEnvironment.getApplication(),
            )

            runBlocking {
                // Both calls return a Job. Joining each inside runBlocking makes the saves finish,
                // in call order, before the assertions read saved and tracked.
                useCase("car_tapped", screenName = "map_screen", params = mapOf("car_id" to "c1")).join()
                // This call names no screen and passes extra values.
                useCase.execute("filters_opened", null, null, extra = mapOf("source" to "map")).join()
            }

            assertEquals(listOf("car_tapped", "filters_opened"), saved.map { it.eventName })
            val event = saved.first()
            // The screen name is nested in the payload as screen_info with a name, beside the
            // call's own params.
            assertEquals(mapOf("car_id" to "c1", "screen_info" to mapOf("name" to "map_screen")), event.payload)
            assertEquals("s-42", event.sessionId)
            assertEquals("u-7", event.meta["user_id"])
            // With a release build type the environment is expected as "prod".
            assertEquals("prod", event.meta["env"])
            assertEquals("ad-1", event.meta["advertising_id"])
            // no location permission: the location fields go out empty
            assertEquals(false, event.meta["is_location_active"])
            assertEquals(null, event.meta["lat"])
            // only the call with extra values goes to the other tracker
            assertEquals(listOf("filters_opened"), tracked)
        } finally {
            // The scope is cancelled before the directory goes, so no DataStore write is left
            // running against deleted files.
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
