/*
 * Builds AnalyticsV2TrackerImpl from fixed fakes: session "session-1", user "user-1", a fixed
 * location and no advertising id. Its RegistrationPresenter puts each saved entity on a blocking
 * queue. trackCarDoorsOpened is called once with the doors opened, and the saved entity's JSON
 * payload is read to check the event name, the car id and the lock flag. Only saveEntity records
 * anything here; saveEvent and scheduleUpload do nothing.
 */
package app.analytics3

import android.app.Application
import android.location.Location
import analytics.AnalyticsV2TrackerImpl
import analytics.events.AnalyticsEventEntity
import analytics7.RegistrationPresenter
import app.analytics2.AnalyticsMetaCreator
import app.analytics6.RecordedAnalytics
import app.api4.LastLocationRepository
import app.device.DeviceIdProvider
import app.source.StringSource
import com.google.gson.Gson
import event.Event
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.SessionIdStore
import session.SessionIdUseCase
import userid.UserIdRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarDoorsOpenScreenTrackerTest {

    @Test
    fun openedDoorsAreLoggedAsAnUnlockedCar() {
        val context = RuntimeEnvironment.getApplication()
        // A blocking queue because the entity may be saved on another thread; poll below waits for
        // it.
        val saved = LinkedBlockingQueue<AnalyticsEventEntity>()
        // Unconfined starts the tracker's coroutines on the calling thread and runs them there
        // until they first suspend.
        val tracker = AnalyticsV2TrackerImpl(
            Dispatchers.Unconfined, Gson(),
            SessionIdUseCase(object : SessionIdStore {
                override val sessionId = flowOf("session-1")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }),
            AnalyticsMetaCreator(
                context,
                object : LastLocationRepository {
                    override fun saveLocation(location: Location) = Unit
                    override fun getLatitude() = 55.75
                    override fun getLongitude() = 37.61
                },
                DeviceIdProvider(context),
                object : StringSource { override suspend fun load(): String? = null },
                object : UserIdRepository {
                    override suspend fun getUserId() = "user-1"
                    override suspend fun save(id: String) = Unit
                },
            ),
            object : RegistrationPresenter {
                override fun scheduleUpload() = Unit
                override suspend fun saveEvent(event: Event) = Unit
                override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) { saved.put(eventEntity) }
            },
            RecordedAnalytics(context).useCase,
        )

        // isOpened = true is expected to come out as is_locked false, the inverse of the flag.
        CarDoorsOpenScreenTracker(tracker).trackCarDoorsOpened(55.75, 37.61, "car-7", "order-1", isOpened = true)

        // poll returns null after thirty seconds with nothing saved, and requireNotNull turns that
        // into a failure with a readable message.
        val event = requireNotNull(saved.poll(30, TimeUnit.SECONDS)) { "no analytics event" }
        assertEquals("car_doors_open_screen", event.eventName)
        // The entity keeps its payload as a JSON string, so it is parsed to reach the nested car
        // object.
        val car = JSONObject(event.payload).getJSONObject("car")
        assertEquals("car-7", car.getString("car_id"))
        assertEquals(false, car.getBoolean("is_locked"))
    }
}
