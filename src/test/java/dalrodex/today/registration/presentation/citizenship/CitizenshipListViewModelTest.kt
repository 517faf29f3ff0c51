/*
 * Drives CitizenshipListViewModel against a local server. The country-types path returns two
 * countries, and the first is flagged both priority and default. Every other path, including the
 * PUT that carries the pick, answers with the next step. Both use cases share one repository. The
 * view model loads, is given the second country and is told to continue, and the state is read
 * after each wait. The exact request line the server recorded is checked at the end.
 */
package dalrodex.today.registration.presentation.citizenship

import app.errormapping.ErrorMapper
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.idleUntil
import dalrodex.today.registration.presentation.registrationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration.usecase.FetchAgreementUseCase
import registration.usecase.FetchCbrFlowUseCase

/** The citizenship step shows the server's countries with the default picked; another pick is sent and its next step kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CitizenshipListViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun showsTheCountriesAndSendsThePick() {
        // The handler switches on the path only, so the else branch answers the PUT that sends the
        // pick, and its step becomes nextStep.
        val network = server.startNetwork { _, path, _ ->
            when (path) {
                "/passport/country/types" -> """{"countries":[
                    {"id":"1","code":"AA","name":"Aland","priority":true,"default":true,
                     "documents":[{"name":"Passport","imgUrl":"https://img/p_"}]},
                    {"id":"2","code":"BB","name":"Borduria","documents":[{"name":"Visa","imgUrl":"https://img/v_"}]}]}"""
                else -> """{"step":"PASSPORT_PHOTOS","userId":"u-1"}"""
            }
        }
        val repository = network.registrationRepository()
        val viewModel = CitizenshipListViewModel(FetchAgreementUseCase(repository), FetchCbrFlowUseCase(repository), ErrorMapper(Gson()))

        viewModel.loadCountriesIfNeeded()
        // Loading is asynchronous, so reading state before the countries arrive would see an empty
        // list.
        idleUntil { viewModel.state.value!!.countries.isNotEmpty() }
        val state = viewModel.state.value!!
        assertEquals(listOf("Aland", "Borduria"), state.countries.map { it.name })
        assertEquals("Aland", state.selectedCountry.name)
        // Only Aland sets priority, so the count is 1; its default flag is why Aland is selected
        // before any pick is made.
        assertEquals(1, state.priorityCount)

        viewModel.selectCountry(state.countries[1])
        viewModel.continueWithSelectedCountry()
        idleUntil { viewModel.state.value!!.nextStep.isNotEmpty() }

        assertEquals("PASSPORT_PHOTOS", viewModel.state.value!!.nextStep)
        // A request is recorded as method, path with query, then body; passing server.requests as
        // the message prints every recorded request if the check fails.
        assertTrue(server.requests.toString(), "PUT /passport?version=23 {\"countryId\":\"2\",\"countryCode\":\"BB\"}" in server.requests)
    }
}
