/*
 * Starts the main screen through MainScreenRule with a local server whose status endpoint reports
 * an order in use along with its car. It waits until the status fragment is shown and a last-order
 * car is stored, then checks each stored field against the reply. The stored car is read through
 * GetLastOrderCarUseCase from the app's Room database, which is taken from the Hilt component by
 * reflection.
 */
package app.map.viewmodel

import app.orders.domain.GetLastOrderCarUseCase
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.core.room.AppRoomDB
import kotlinx.coroutines.runBlocking
import orders.OrdersRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The active order's car is kept as the last order's (what the finish and booking-cancel analytics read), as the
 * main screen's map follows the driving session's status.
 */
@RunWith(RobolectricTestRunner::class)
class SaveLastOrderActionTest {
    @get:Rule val main = MainScreenRule()

    private fun lastOrderCar() = runBlocking {
        val graph = (RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
        // Calls a non-public method named "database" on the generated component. Renaming that
        // provider breaks this lookup at run time rather than at compile time.
        val db = graph.javaClass.getDeclaredMethod("database").apply { isAccessible = true }.invoke(graph) as AppRoomDB
        GetLastOrderCarUseCase(OrdersRepositoryImpl(db.lastCarOrderDao())).load()
    }

    @Test
    fun theActiveOrdersCarIsSavedAsTheLastOrdersCar() {
        // Only /api/v2/status gets a body; every other path gets null.
        main.start { path, _ ->
            if (path == "/api/v2/status") {
                """{"status":"usage","car":{"car_id":"car-7","model":"Polo","number":"A123BC","lat":55.7,"lon":37.6,
                    "walktime":4,"fuel":63,"distance":350,"tariff_id":"t-2","transferable":true},
                    "order":{"order_id":"order-1","order_step":"started","tariff_mode":"tariff"}}"""
            } else null
        }
        // Queries the database on each check, until the car row exists alongside the fragment.
        awaitUntil { main.activity.supportFragmentManager.findFragmentByTag("StatusFragment") != null && lastOrderCar() != null }

        val saved = lastOrderCar()!!
        assertEquals("order-1", saved.orderId)
        assertEquals("car-7", saved.carId)
        // Distance 350, fuel 63 and walktime 4 are stored exactly as sent.
        assertEquals(listOf(350, 63, 4), listOf(saved.distance, saved.fuel, saved.walktime))
        assertEquals(listOf(55.7, 37.6), listOf(saved.lat, saved.lon))
        // The reply's tariff_mode "tariff" is stored under the mode name MINUTE.
        assertEquals(listOf("A123BC", "Polo", "t-2", "MINUTE"), listOf(saved.number, saved.model, saved.tariffId, saved.tariffModeName))
        assertEquals(true, saved.isTransferable)
    }
}
