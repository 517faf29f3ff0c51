package app.order.repository

import app.api4.LastLocationRepository
import app.car.booking.OrderStage
import app.car.booking.RentMode
import app.order.service.PromoCodeService
import dalrodex.today.LocalServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rider's order status from a server on this machine: the order, its car and the CyviRio state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderRepositoryImplTest {
    @get:Rule val server = LocalServer()

    @Test
    fun theStatusAnswerBecomesTheSessionsOrderAndFlows() {
        val network = server.startNetwork { _, _, _ ->
            """{"status":"booking","car":{"car_id":"c7","model":"Polo"},
                "order":{"order_id":"o1","order_step":"selfie","is_finish_location_available":true},
                "selfie_upload":true,"mosRU":{"show_header":true,"rides_unavailable":false,"account_linked":true}}"""
        }
        val service = network.retrofit.create(PromoCodeService::class.java)
        val lastLocation = object : LastLocationRepository {
            override fun getLatitude() = 55.75
            override fun getLongitude() = 37.61
            override fun saveLocation(location: android.location.Location) = Unit
        }
        val session = OrderRepositoryImpl(service, network.store("order"), lastLocation)

        val status = runBlocking { session.fetchNearbyCars(55.75, 37.61) }.getOrThrow()

        assertEquals(listOf("GET /api/v2/status?lat=55.75&lon=37.61"), server.requests)
        assertEquals(RentMode.BOOKING, status.bookingStatus)
        assertEquals("c7", session.getProvider()?.info?.carId)
        assertEquals("o1", session.getLocationTracker()?.orderId)
        assertEquals(OrderStage.SELFIE, session.getLocationTracker()?.orderStep)
        assertTrue(session.isActive())
        assertTrue(session.isConnected())
        assertEquals(true, session.getEventFlow().value?.ridesAvailable)
    }
}
