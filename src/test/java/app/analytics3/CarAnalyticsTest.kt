/*
 * Checks that CarAnalytics.trackOrderCreated hands LogEventUseCase one "order_created" event whose
 * payload nests the car's fields and the order's id and state as separate maps. The event is read
 * back from RecordedAnalytics. Robolectric provides the application context that the recorder's
 * device id source takes.
 */
package app.analytics3

import android.app.Application
import app.analytics6.RecordedAnalytics
import app.car.booking.Car
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarAnalyticsTest {

    @Test
    fun createdOrderIsLoggedWithTheBookedCarAndOrder() {
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        // The doors are CLOSED and the FuelInfo's first value is 40. The payload is expected to
        // carry fuel 40 and the doors action direction "unlock".
        val car = Car(
            Car.CarInfo("car-7", "Polo", "A123BC", false, 0, false, 0, "", Car.CarInfo.DoorsState.CLOSED, null, 250),
            Car.Location(55.75, 37.61, 3),
            Car.FuelInfo(40, null, null),
            Car.TransferInfo(false, false, false, false),
            Car.ActionInfo(false, false, false, false),
            Car.PointerInfo(null, null, null, null),
            Car.InsuranceInfo(null),
        )
        CarAnalytics(analytics.useCase).trackOrderCreated(car, "order-1", "new")

        // next waits for the event because the use case may hand it to the store from a coroutine
        // rather than within this call.
        val event = analytics.next()
        assertEquals("order_created", event.eventName)
        val carParams = event.payload["car"] as Map<*, *>
        assertEquals("car-7", carParams["car_id"])
        assertEquals(40, carParams["fuel"])
        assertEquals("unlock", carParams["doors_action_direction"])
        assertEquals(mapOf("order_id" to "order-1", "state" to "new"), event.payload["order"])
    }
}
