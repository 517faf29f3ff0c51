package app.registration3

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.signup.SignupApi
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.annotation.Config
import registration.usecase.FetchCbrFlowUseCase
import registration.usecase.GetFlowModelUseCase
import request.CbrFlowRequestBody
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionIdManager
import session.SessionIdStoreImpl
import signup.SignUpTokenRepositoryImpl

/** A registration step is read from the server and kept; the chosen country is sent and the next step kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationRepositoryImplTest {

    @Test
    fun readsTheStepAndSendsTheCountry() {
        val dir = Files.createTempDirectory("registration").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val requests = mutableMapOf<String, String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests[path] = exchange.requestMethod + " " + exchange.requestURI.query + " " +
                exchange.requestBody.readBytes().decodeToString()
            val body = when (path) {
                "/signup/step" -> """{"step":"PASSPORT_DATA","userId":"u-1","tokenSDK":"sdk-1"}"""
                else -> """{"step":"PASSPORT_PHOTOS","userId":"u-1","tokenSDK":"sdk-2","name":"Ann"}"""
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
            val flow = NewRegistrationFlowRepositoryImpl()
            val repository = RegistrationRepositoryImpl(api, Dispatchers.IO,
                SignUpTokenRepositoryImpl(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "token.preferences_pb") }),
                SessionIdStoreImpl(sessions), flow)

            runBlocking { repository.getRefreshStatus() }
            assertEquals("PASSPORT_DATA", GetFlowModelUseCase(flow).getFlowModel()?.step)
            assertEquals("sdk-1", GetFlowModelUseCase(flow).getFlowModel()?.tokenSDK)
            assertEquals("GET version=23&appcode=cs&appcode=common ", requests["/signup/step"])

            val answer = runBlocking {
                FetchCbrFlowUseCase(repository).fetchCbrFlow(
                    FetchCbrFlowUseCase.CbrFlowParams(CbrFlowRequestBody("7", "RU")))
            }
            assertEquals("PASSPORT_PHOTOS", answer.step)
            assertEquals("PUT version=23 {\"countryId\":\"7\",\"countryCode\":\"RU\"}", requests["/passport"])
            assertEquals("PASSPORT_PHOTOS", flow.getModel()?.step)
            assertEquals("Ann", flow.getModel()?.name)
        } finally {
            server.stop(0)
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
