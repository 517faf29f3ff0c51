/*
 * Runs LocationAddressViewModel against a local HTTP server that answers every request with one
 * geo result, a fixed device location, and a saved state holding an address and an order id.
 * Creating the view model starts the first search by itself. The test waits for Success, checks
 * the mapped row and the exact request, then sends short text and expects ShortTextError with no
 * new request.
 */
package app.locationaddress

import android.location.Location
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.address.AddressRepositoryImpl
import app.address.model.AddressItem
import app.address.model.ContentState
import app.analytics4.SetCarLocationLogger
import app.analytics6.RecordedAnalytics
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import data.geo.GeoSearchApi
import location.LocationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J34's search: the order's address is looked up near the device (GET /geo/search) and each answer becomes a row
 * (a blank name shows the street; the city is left out when it is the region); text under three letters is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class LocationAddressViewModelTest {
    /**
     * Records each request as "METHOD path?query", which the assertions compare against.
     */
    @get:Rule val server = LocalServer()

    @Test
    fun searchesTheOrdersAddressNearTheDeviceAndRefusesShortText() {
        // The handler ignores its arguments, so every path gets this body.
        val network = server.startNetwork { _, _, _ ->
            """{"location": [{"country": "Russia", "city": "Moscow", "address": "Lenina street, 1", "region": "Moscow",
                "name": "", "lat": 55.75, "lon": 37.61}]}"""
        }
        val repository = AddressRepositoryImpl(network.retrofit.create(GeoSearchApi::class.java))
        // These coordinates, not the result's, are sent as lat and lon.
        val here = Location("test").apply { latitude = 55.7; longitude = 37.6 }
        // onStart does nothing and fetchLocation returns the fixed location at once.
        val device = object : LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation() = here
        }
        val viewModel = LocationAddressViewModel(repository, device, SetCarLocationLogger(RecordedAnalytics(network.app).useCase),
            SavedStateHandle(mapOf("address" to "Lenina 1", "orderId" to "order-1")))

        awaitUntil { viewModel.state.value.contentState is ContentState.Success }
        // The blank name falls back to the address. The second line is the address, Moscow once,
        // then the country, with the result's own coordinates.
        assertEquals(ContentState.Success(listOf(AddressItem("Lenina street, 1", "Lenina street, 1, Moscow, Russia", 55.75, 37.61))),
            viewModel.state.value.contentState)
        // "Lenina 1" from the saved state is sent with its space encoded as %20. So far this is
        // the only request.
        assertEquals(listOf("GET /geo/search?address=Lenina%201&lat=55.7&lon=37.6"), server.requests)

        // "a b" is three characters but has only two letters.
        viewModel.search("a b")
        // Lets the work started by search run before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ContentState.ShortTextError, viewModel.state.value.contentState)
        // Still one request, because the short text sent nothing.
        assertEquals(1, server.requests.size)
    }
}
