/*
 * Checks the country view-model against a local server that gives every request the same country
 * list, and a location provider that always reports one fixed position. The test runs in order:
 * refresh sends the position and splits the answer into two lists, a phone-code filter narrows
 * both lists, and a selection is written to the shared repository and read back through its flow.
 */
package dalrodex.today.auth.presentation.country

import android.location.Location
import android.os.Looper
import auth.network.AuthorizationApi
import authorization.repository.AuthorizationRepositoryImpl
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.LocationProvider
import model.Country
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone sign-in's country list: loaded from the server for the position, filtered, and the choice kept for the intro. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountriesViewModelTest {
    /**
     * The rule supplies the server, the request lines it records and the per-path status codes.
     */
    @get:Rule val server = LocalServer()

    @Test
    fun loadsFiltersAndSelectsCountries() {
        // The handler ignores method, path and body, so whatever the view-model requests gets this
        // one list.
        val network = server.startNetwork { _, _, _ ->
            """{"ourCountries":[{"name":"Russia","phoneCode":"7"}],
                "countries":[{"name":"Belarus","phoneCode":"375"},{"name":"Armenia","phoneCode":"374"}]}"""
        }
        val repository = AuthorizationRepositoryImpl(network.retrofit.create(AuthorizationApi::class.java))
        val viewModel = CountriesViewModel(object : LocationProvider() {
            override fun onStart() = Unit
            // This fixed position, 53.9 and 27.5, appears as lat and lon in the recorded request
            // line.
            override suspend fun fetchLocation() = Location("test").apply { latitude = 53.9; longitude = 27.5 }
        }, repository)

        viewModel.refresh()
        // The main looper is idled between checks so the view-model's main-thread work can run
        // until the other list has arrived.
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { viewModel.state.value!!.otherCountries.isNotEmpty() }
        val state = viewModel.state.value!!
        assertEquals(listOf("GET /countries?lat=53.9&lon=27.5"), server.requests)
        assertEquals(listOf("Russia"), state.ourCountries.map { it.name })
        assertEquals(listOf("Belarus", "Armenia"), state.otherCountries.map { it.name })

        // The filter "37" matches the codes 375 and 374 but not 7, so only the other list keeps
        // entries.
        viewModel.updateFilter("37")
        assertEquals(listOf("375", "374"), viewModel.state.value!!.filteredOtherCountries.map { it.phoneCode })
        assertEquals(emptyList<String>(), viewModel.state.value!!.filteredOurCountries.map { it.phoneCode })

        viewModel.selectCountry(viewModel.state.value!!.otherCountries.first())
        // The choice is read from the repository rather than the view-model's state.
        assertEquals(Country("Belarus", "375"), runBlocking { repository.countryFlow().first() })
    }
}
