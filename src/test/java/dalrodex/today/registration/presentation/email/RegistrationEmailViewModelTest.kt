package dalrodex.today.registration.presentation.email

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.ConfigService
import app.analytics3.RegistrationAnalytics
import app.analytics6.RecordedAnalytics
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.documents.DocumentsRepositoryImpl
import app.errormapping.ErrorMapper
import app.registration3.NewRegistrationFlowRepositoryImpl
import app.registration3.RegistrationRepositoryImpl
import app.signup.SignupApi
import auth.network.AuthorizationApi
import authorization.repository.AuthorizationRepositoryImpl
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
import messaging.RegisterDeviceUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.usecase.GetFlowModelUseCase
import registration.usecase.ResetRegistrationFlowUseCase
import registration.usecase.SendEmailUseCase
import remote.DocumentsApi
import repository.ConfigRepositoryImpl
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionIdManager
import session.SessionIdStoreImpl
import session.SessionIdUseCase
import signup.SignUpTokenRepositoryImpl
import support.GetSupportWebViewParamsUseCase
import userid.UserIdRepositoryImpl

/**
 * The e-mail step shows the server's agreements; once the required one is ticked the e-mail and the
 * accepted agreement go to the server, the answered session registers the device and its step opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationEmailViewModelTest {

    @Test
    fun sendsTheEmailWithTheAcceptedAgreementAndMovesOn() {
        val app = RuntimeEnvironment.getApplication()
        val dir = Files.createTempDirectory("email").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }
        val requests = mutableMapOf<String, String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests[path] = exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString()
            val body = when (path) {
                "/api/v3/agreements/template" -> """{"checks":[{"textStyles":[{"style":"TEXT","text":"I accept"},
                    {"style":"LINK","text":"the rules","link":"https://docs.example/rules","agreementId":"ag-1"}],
                    "isRequired":true}]}"""
                "/signup/email" -> """{"step":"COUNTRY_LIST","user_id":"u-1","session_id":"s-1"}"""
                else -> "{}"
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val settings = DebugSettingsRepositoryImpl(store("debug"))
            runBlocking { settings.saveEndpoints("http://127.0.0.1:${server.address.port}/", "") }
            val sessions = SessionIdManager(store("session"))
            val client = NetworkModule.okHttpClient(DeviceIdProvider(app), sessions)
            val retrofit = NetworkModule.retrofit(settings, client)
            val signupApi = NetworkModule.retrofit(settings, client, GsonConverterFactory.create()).create(SignupApi::class.java)
            val tokens = SignUpTokenRepositoryImpl(store("token"))
            runBlocking { tokens.saveToken("t-1") }
            val flow = NewRegistrationFlowRepositoryImpl()
            val registration = RegistrationRepositoryImpl(signupApi, Dispatchers.IO, tokens, SessionIdStoreImpl(sessions), flow)
            val configRepository = ConfigRepositoryImpl(retrofit.create(ConfigService::class.java))
            val registeredSessions = mutableListOf<String>()
            val viewModel = RegistrationEmailViewModel(
                GetFlowModelUseCase(flow),
                SendEmailUseCase(registration, UserIdRepositoryImpl(store("user"))),
                ErrorMapper(Gson()),
                object : RegisterDeviceUseCase {
                    override suspend fun registerDevice(sessionId: String): Result<Unit> {
                        registeredSessions += sessionId
                        return Result.success(Unit)
                    }
                },
                RegistrationAnalytics(RecordedAnalytics(app).useCase),
                SessionIdUseCase(SessionIdStoreImpl(sessions)),
                ResetRegistrationFlowUseCase(flow),
                configRepository,
                DocumentsRepositoryImpl(retrofit.create(DocumentsApi::class.java)),
                AuthorizationRepositoryImpl(retrofit.create(AuthorizationApi::class.java)),
                GetSupportWebViewParamsUseCase(configRepository, SessionIdStoreImpl(sessions)),
            )

            waitFor { viewModel.uiState.value.agreements.isNotEmpty() }
            val agreement = viewModel.uiState.value.agreements.single()
            assertEquals(listOf("I accept", "the rules"), agreement.title.map { it.text })
            assertEquals("https://docs.example/rules", agreement.title[1].link)

            viewModel.emailChanged("ann@example.com")
            assertFalse(viewModel.uiState.value.canSend)
            viewModel.toggle(0)
            assertTrue(viewModel.uiState.value.canSend)

            viewModel.sendEmailBtnClicked()
            waitFor { viewModel.uiState.value.events.navigateStep != null }

            assertEquals("COUNTRY_LIST", viewModel.uiState.value.events.navigateStep)
            assertEquals(listOf("s-1"), registeredSessions)
            val sent = requests["/signup/email"]!!
            assertTrue(sent, sent.startsWith("POST {\"email\":\"ann@example.com\",\"token\":\"t-1\""))
            assertTrue(sent, sent.contains("\"agreements\":[{\"id\":\"ag-1\"}]"))
        } finally {
            server.stop(0)
            scope.cancel()
            dir.deleteRecursively()
        }
    }

    private fun waitFor(condition: () -> Boolean) = awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, condition)
}
