/*
 * Drives OrderRepositoryImpl against a LocalServer through the app's own network stack.
 * startNetwork builds Retrofit and a preference store, PromoCodeService is created from that
 * Retrofit, and a fixed location source supplies coordinates. The first test checks that
 * fetchNearbyCars sends one status request with the given coordinates. It also checks that the
 * answer fills the repository's provider, location tracker, active and connected flags and event
 * flow. The second test checks that a fixed-tariff order also brings the current order's
 * fix-tariff answer, whose details link and finish area reach the status flow.
 */
package app.order.repository

import app.api4.LastLocationRepository
import app.car.booking.OrderStage
import app.car.booking.RentMode
import app.order.service.PromoCodeService
import dalrodex.today.LocalServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    /**
     * Fixed coordinates; saving a location is ignored.
     */
    private val lastLocation = object : LastLocationRepository {
        override fun getLatitude() = 55.75
        override fun getLongitude() = 37.61
        override fun saveLocation(location: android.location.Location) = Unit
    }

    @Test
    fun theStatusAnswerBecomesTheSessionsOrderAndFlows() {
        val network = server.startNetwork { _, _, _ ->
            """{"status":"booking","car":{"car_id":"c7","model":"Polo"},
                "order":{"order_id":"o1","order_step":"selfie","is_finish_location_available":true},
                "selfie_upload":true,"mosRU":{"show_header":true,"rides_unavailable":false,"account_linked":true}}"""
        }
        val service = network.retrofit.create(PromoCodeService::class.java)
        val session = OrderRepositoryImpl(service, network.store("order"), lastLocation)

        val status = runBlocking { session.fetchNearbyCars(55.75, 37.61) }.getOrThrow()

        // Exactly one request, with lat and lon in the query and no body, so LocalServer's trim
        // leaves no trailing space.
        assertEquals(listOf("GET /api/v2/status?lat=55.75&lon=37.61"), server.requests)
        assertEquals(RentMode.BOOKING, status.bookingStatus)
        // The nested car and order objects map onto these getters: car_id becomes carId, and
        // order_step "selfie" becomes OrderStage.SELFIE.
        assertEquals("c7", session.getProvider()?.info?.carId)
        assertEquals("o1", session.getLocationTracker()?.orderId)
        assertEquals(OrderStage.SELFIE, session.getLocationTracker()?.orderStep)
        assertTrue(session.isActive())
        assertTrue(session.isConnected())
        // ridesAvailable is true while the JSON has rides_unavailable false, so the mapping
        // inverts that flag.
        assertEquals(true, session.getEventFlow().value?.ridesAvailable)
    }

    /** A fixed-tariff order's info without a finish point keeps its details link and finish area. */
    @Test
    fun aFixedTariffOrderWithoutAFinishPointKeepsItsInfo() {
        // Paths other than these two get null, which LocalServer answers as {}.
        val network = server.startNetwork { _, path, _ ->
            when (path) {
                "/api/v2/status" -> """{"status":"normal","order":{"order_id":"o2","tariff_mode":"fix"}}"""
                "/api/v2/orders/current/fix-tariff" -> """{"active_order_details_url":"https://order/o2",
                    "finish_order_area":[[{"lat":55.7,"lon":37.6},{"lat":55.8,"lon":37.6},{"lat":55.8,"lon":37.7}]]}"""
                else -> null
            }
        }
        val session = OrderRepositoryImpl(network.retrofit.create(PromoCodeService::class.java), network.store("order"), lastLocation)

        runBlocking { session.fetchNearbyCars(55.75, 37.61) }.getOrThrow()

        val info = session.getStatusFlow().value
        assertEquals("https://order/o2", info?.orderDetailsUrl)
        // The finish area is a list of polygons; the one polygon here has three points, and with
        // no finish point in the answer pinLocation stays null.
        assertEquals(3, info?.finishArea?.isochrone?.single()?.size)
        assertNull(info?.finishArea?.pinLocation)
        // In this state getToken gives the order's details url, the same value as orderDetailsUrl.
        assertEquals("https://order/o2", runBlocking { session.getToken() })
    }
}
