package dalrodex.today.feature.selfie

import androidx.core.os.bundleOf
import app.car.booking.UserSelfie
import app.rent.CarCommand
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The selfie drop's answers that the map handles (`MainResultRouter`'s SELFIE_DROP_KEY), on the main screen against a
 * server on this machine: a started check shows the selfie check over the map and, once the server decides it, the
 * booking step goes out and the car opens; a needed selfie opens the car once the session holds the order.
 */
@RunWith(RobolectricTestRunner::class)
class SolleToFragmentTest {
    @get:Rule val main = MainScreenRule()

    @Volatile private var status = BOOKING

    private fun start() {
        main.start { path, _ ->
            when (path) {
                "/api/v2/status" -> status
                "/api/v2/selfie/status" -> """{"status":"resolved","order_id":"o1","photo_path":"https://127.0.0.1:1/selfie.jpg"}"""
                "/api/v2/orders/step" -> """{"success":true}"""
                else -> null
            }
        }
        awaitUntil { main.activity.findMapFragment() != null && main.requests.any { it.startsWith("GET /api/v2/status") } }
    }

    private fun dropSelfie(selfieStatus: UserSelfie.SelfieStatus) = main.activity.supportFragmentManager.setFragmentResult(
        "SELFIE_DROP_KEY", bundleOf("SELFIE_STATUS_KEY" to selfieStatus, "SELFIE_ORDER_ID_KEY" to "o1"))

    private fun assertOpensTheCar(intent: android.content.Intent?) {
        assertEquals(CarOperationActivity::class.java.name, intent?.component?.className)
        assertEquals(CarCommand.OPEN, intent?.getSerializableExtra("COMMAND"))
        assertEquals("c7", intent?.getStringExtra("CAR_ID"))
        assertEquals("o1", intent?.getStringExtra("ORDER_ID"))
    }

    @Test
    fun aPassedSelfieCheckOpensTheCarOfTheActiveOrder() {
        start()
        val map = main.activity.findMapFragment()!!
        awaitUntil { map.driverSession.getLocationTracker() != null }

        dropSelfie(UserSelfie.SelfieStatus.CHECK_STARTED)
        val started = shadowOf(main.activity)
        awaitUntil { started.peekNextStartedActivityForResult() != null }

        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /api/v2/selfie/status?order_id=o1") })
        assertTrue(main.requests.toString(), main.requests.any {
            it.startsWith("POST /api/v2/orders/step?order_id=o1") && it.endsWith("""{"step":"opening_confirmation"}""")
        })
        assertOpensTheCar(started.nextStartedActivityForResult.intent)
        // The check's screen is gone once the car opens.
        assertTrue(main.activity.supportFragmentManager.fragments.none { it is SolleToFragment })
    }

    /** The door command waits for the session's car and order, then opens the car for that order. */
    @Test
    fun aNeededSelfieOpensTheCarOnceTheSessionHoldsTheOrder() {
        status = "{}"
        start()
        val map = main.activity.findMapFragment()!!

        dropSelfie(UserSelfie.SelfieStatus.NEED_SELFIE)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val started = shadowOf(main.activity)
        assertNull(started.nextStartedActivity)

        status = BOOKING
        runBlocking { map.driverSession.fetchNearbyCars(55.75, 37.61) }.getOrThrow()
        var intent: android.content.Intent? = null
        awaitUntil { intent = started.nextStartedActivity; intent != null }
        assertOpensTheCar(intent)
    }

    private companion object {
        const val BOOKING = """{"status":"booking","car":{"car_id":"c7","model":"Polo"},"order":{"order_id":"o1","order_step":"selfie"}}"""
    }
}
