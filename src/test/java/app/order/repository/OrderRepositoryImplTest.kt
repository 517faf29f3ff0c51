package app.order.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.LastLocationRepository
import app.api4.NetworkModule
import app.car.booking.OrderStage
import app.car.booking.RentMode
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.order.service.PromoCodeService
import dalrodex.today.LocalServer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.SessionIdManager

/** The rider's order status from a server on this machine: the order, its car and the CyviRio state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderRepositoryImplTest {
    @get:Rule val server = LocalServer()

    @Test
    fun theStatusAnswerBecomesTheSessionsOrderAndFlows() {
        val dir = Files.createTempDirectory("order").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val url = server.start { _, _, _ ->
            """{"status":"booking","car":{"car_id":"c7","model":"Polo"},
                "order":{"order_id":"o1","order_step":"selfie","is_finish_location_available":true},
                "selfie_upload":true,"mosRU":{"show_header":true,"rides_unavailable":false,"account_linked":true}}"""
        }
        try {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            runBlocking { settings.saveEndpoints(url, url) }
            val sessionStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") }
            val client = NetworkModule.okHttpClient(
                DeviceIdProvider(RuntimeEnvironment.getApplication()), SessionIdManager(sessionStore))
            val service = NetworkModule.retrofit(settings, client).create(PromoCodeService::class.java)
            val lastLocation = object : LastLocationRepository {
                override fun getLatitude() = 55.75
                override fun getLongitude() = 37.61
                override fun saveLocation(location: android.location.Location) = Unit
            }
            val session = OrderRepositoryImpl(service,
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "order.preferences_pb") }, lastLocation)

            val status = runBlocking { session.fetchNearbyCars(55.75, 37.61) }.getOrThrow()

            assertEquals(listOf("GET /api/v2/status?lat=55.75&lon=37.61"), server.requests)
            assertEquals(RentMode.BOOKING, status.bookingStatus)
            assertEquals("c7", session.getProvider()?.info?.carId)
            assertEquals("o1", session.getLocationTracker()?.orderId)
            assertEquals(OrderStage.SELFIE, session.getLocationTracker()?.orderStep)
            assertTrue(session.isActive())
            assertTrue(session.isConnected())
            assertEquals(true, session.getEventFlow().value?.ridesAvailable)
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
