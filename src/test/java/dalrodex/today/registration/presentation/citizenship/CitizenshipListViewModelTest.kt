package dalrodex.today.registration.presentation.citizenship

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import app.registration3.NewRegistrationFlowRepositoryImpl
import app.registration3.RegistrationRepositoryImpl
import app.signup.SignupApi
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.usecase.FetchAgreementUseCase
import registration.usecase.FetchCbrFlowUseCase
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionIdManager
import session.SessionIdStoreImpl
import signup.SignUpTokenRepositoryImpl

/** The citizenship step shows the server's countries with the default picked; another pick is sent and its next step kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CitizenshipListViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun showsTheCountriesAndSendsThePick() {
        val dir = Files.createTempDirectory("citizenship").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val url = server.start { _, path, _ ->
            when (path) {
                "/passport/country/types" -> """{"countries":[
                    {"id":"1","code":"AA","name":"Aland","priority":true,"default":true,
                     "documents":[{"name":"Passport","imgUrl":"https://img/p_"}]},
                    {"id":"2","code":"BB","name":"Borduria","documents":[{"name":"Visa","imgUrl":"https://img/v_"}]}]}"""
                else -> """{"step":"PASSPORT_PHOTOS","userId":"u-1"}"""
            }
        }
        try {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            runBlocking { settings.saveEndpoints(url, "") }
            val sessions = SessionIdManager(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") })
            val client = NetworkModule.okHttpClient(DeviceIdProvider(RuntimeEnvironment.getApplication()), sessions)
            val api = NetworkModule.retrofit(settings, client, GsonConverterFactory.create()).create(SignupApi::class.java)
            val repository = RegistrationRepositoryImpl(api, Dispatchers.IO,
                SignUpTokenRepositoryImpl(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "token.preferences_pb") }),
                SessionIdStoreImpl(sessions), NewRegistrationFlowRepositoryImpl())
            val viewModel = CitizenshipListViewModel(FetchAgreementUseCase(repository), FetchCbrFlowUseCase(repository), ErrorMapper(Gson()))

            viewModel.loadCountriesIfNeeded()
            waitFor { viewModel.state.value!!.countries.isNotEmpty() }
            val state = viewModel.state.value!!
            assertEquals(listOf("Aland", "Borduria"), state.countries.map { it.name })
            assertEquals("Aland", state.selectedCountry.name)
            assertEquals(1, state.priorityCount)

            viewModel.selectCountry(state.countries[1])
            viewModel.continueWithSelectedCountry()
            waitFor { viewModel.state.value!!.nextStep.isNotEmpty() }

            assertEquals("PASSPORT_PHOTOS", viewModel.state.value!!.nextStep)
            assertTrue(server.requests.toString(), "PUT /passport?version=23 {\"countryId\":\"2\",\"countryCode\":\"BB\"}" in server.requests)
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }

    private fun waitFor(condition: () -> Boolean) = awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, condition)
}
