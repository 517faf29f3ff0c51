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
import com.sun.net.httpserver.HttpServer
import dalrodex.today.awaitUntil
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    @Test
    fun showsTheCountriesAndSendsThePick() {
        val dir = Files.createTempDirectory("citizenship").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val requests = mutableMapOf<String, String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests[path] = exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString()
            val body = when (path) {
                "/passport/country/types" -> """{"countries":[
                    {"id":"1","code":"AA","name":"Aland","priority":true,"default":true,
                     "documents":[{"name":"Passport","imgUrl":"https://img/p_"}]},
                    {"id":"2","code":"BB","name":"Borduria","documents":[{"name":"Visa","imgUrl":"https://img/v_"}]}]}"""
                else -> """{"step":"PASSPORT_PHOTOS","userId":"u-1"}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            runBlocking { settings.saveEndpoints("http://127.0.0.1:${server.address.port}/", "") }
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
            assertEquals("PUT {\"countryId\":\"2\",\"countryCode\":\"BB\"}", requests["/passport"])
        } finally {
            server.stop(0)
            scope.cancel()
            dir.deleteRecursively()
        }
    }

    private fun waitFor(condition: () -> Boolean) = awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, condition)
}
