/*
 * Sends a beep command through the view model to a server on this machine and polls the command's
 * status until the car has done it. The server rule answers by path, a Retrofit service backs the
 * real command repository, and the view model's other dependencies are fixed stubs. Its arguments
 * arrive through a SavedStateHandle built from the screen's argument bundle. The test advances the
 * main looper's clock until the state leaves Loading, then checks the content state and the exact
 * request log.
 */
package dalrodex.today.activities.map.other

import android.location.Location
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics3.CarAnalytics
import app.analytics6.RecordedAnalytics
import app.car.booking.CarStatus
import app.car.booking.RentMode
import app.order.repository.DriverSession
import app.rent.CarCommand
import c10.CarActionRepositoryImpl
import caraction.network.CarCommandService
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import java.lang.reflect.Proxy
import location.LocationProvider
import offer.OfferRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radar.RadarEnabledRepositoryImpl

/** A car command sent to the server chosen in the debug settings, polled until the car has done it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarOperationViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun aBeepIsSentToTheCarAndItsStatusPolledUntilDone() {
        // The command POST gets command id c-9. Any other path is a status poll, answered pending
        // while the server has recorded fewer than three requests and resolve after that, so the
        // log should hold one POST and two GETs.
        val network = server.startNetwork { _, path, _ ->
            when (path) {
                "/api/v3/rider/orders/o-1/commands" -> """{"command_id":"c-9"}"""
                // first still pending, then done
                else -> if (server.requests.size < 3) """{"id":"c-9","state":"pending"}""" else """{"id":"c-9","state":"resolve"}"""
            }
        }
        val repository = CarActionRepositoryImpl(network.retrofit.create(CarCommandService::class.java))
        val status = CarStatus(RentMode.NORMAL, null, null, null, null, null, null)
        // A dynamic proxy returns null from every method except those whose name starts with
        // fetchNearbyCars. The final state must carry this same status instance.
        val session = Proxy.newProxyInstance(DriverSession::class.java.classLoader, arrayOf(DriverSession::class.java)) { _, method, _ ->
            // a suspend call answered at once: its Result is handed back as the bare value
            if (method.name.startsWith("fetchNearbyCars")) status else null
        } as DriverSession
        // With no fix, the expected command body carries lat and lon 0.0.
        val location = object : LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation(): Location? = null
        }
        val arguments = CarOperationArgs.buildArguments(command = CarCommand.PRODUCE_BEEP, carId = "car-1", orderId = "o-1")
        // Each key of the built bundle is copied into the handle, so the view model reads the
        // command, car and order ids from it.
        val viewModel = CarOperationViewModel(
            object : OfferRepository {
                override suspend fun fetchLastOfferId(): String? = null
                override suspend fun saveLastOfferId(offerId: String) = Unit
            },
            location, CarAnalytics(RecordedAnalytics(network.app).useCase), repository, session,
            RadarEnabledRepositoryImpl(),
            SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }),
        )

        // the status is polled every 5 s: the main looper's clock runs it on
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }) {
            // Each round moves the clock on by 1 s, so about five rounds pass between polls.
            viewModel.uiState.value !is UiState.Loading
        }
        (viewModel.uiState.value as? UiState.ErrorState)?.let { throw AssertionError(server.requests.toString(), it.error) }
        assertSame(status, (viewModel.uiState.value as UiState.ContentState).status)
        // PRODUCE_BEEP goes out as "horn", followed by two status polls of c-9.
        assertEquals(
            listOf(
                "POST /api/v3/rider/orders/o-1/commands {\"command\":\"horn\",\"lat\":0.0,\"lon\":0.0}",
                "GET /api/v3/rider/orders/o-1/commands/c-9",
                "GET /api/v3/rider/orders/o-1/commands/c-9",
            ),
            server.requests,
        )
    }
}
