package dalrodex.today.auth.presentation.sms

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.NetworkModule
import app.auth.domain.LogInUseCase
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import auth.network.AuthorizationApi
import authorization.repository.AuthorizationRepositoryImpl
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import messaging.MessagingTokenRepositoryImpl
import messaging.RegisterDeviceUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionIdManager
import session.SessionIdStoreImpl
import signup.SignUpTokenRepositoryImpl
import userid.UserIdRepositoryImpl

/** The phone sign-in: the number asks the server for an SMS code, the code entered signs the user in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthorizationSmsViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun phoneAndSmsCodeSignIn() = signIn("""{"session_id":"sess-1","step":"DONE","user_id":"u-3"}""") { viewModel, sessions, userIds, _ ->
        waitFor { viewModel.state.value!!.mode == AuthorizationSmsViewModel.AuthStep.LOGIN }
        assertEquals("sess-1", runBlocking { sessions.observeSessionId().first() })
        assertEquals("u-3", runBlocking { userIds.getUserId() })
    }

    /** Without a session the answer's step and token go on to registration; the token is kept for it. */
    @Test
    fun unregisteredUserGoesOnToRegistration() = signIn("""{"step":"PASSPORT","token":"reg-1","regVersion":"2"}""") { viewModel, sessions, _, tokens ->
        waitFor { viewModel.state.value!!.mode == AuthorizationSmsViewModel.AuthStep.REGISTRATION }
        assertEquals("PASSPORT", viewModel.userId)
        assertEquals("reg-1", runBlocking { tokens.getToken().first() })
        assertEquals("", runBlocking { sessions.observeSessionId().first() })
    }

    private fun signIn(
        codeAnswer: String,
        check: (AuthorizationSmsViewModel, SessionIdManager, UserIdRepositoryImpl, SignUpTokenRepositoryImpl) -> Unit,
    ) {
        val app = RuntimeEnvironment.getApplication()
        val dir = Files.createTempDirectory("sms").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }
        val url = server.start { _, path, _ -> if (path == "/auth/sms") """{"step":"sms","signup_id_route":"r-1"}""" else codeAnswer }
        try {
            val settings = DebugSettingsRepositoryImpl(store("debug"))
            runBlocking { settings.saveEndpoints(url, "") }
            val sessions = SessionIdManager(store("session"))
            val retrofit = NetworkModule.retrofit(settings, NetworkModule.okHttpClient(DeviceIdProvider(app), sessions))
            val userIds = UserIdRepositoryImpl(store("user"))
            val tokens = SignUpTokenRepositoryImpl(store("token"))
            val viewModel = AuthorizationSmsViewModel(
                LogInUseCase(tokens, object : RegisterDeviceUseCase {
                    override suspend fun registerDevice(sessionId: String) = Result.success(Unit)
                }, SessionIdStoreImpl(sessions)),
                ErrorMapper(Gson()),
                AuthorizationRepositoryImpl(retrofit.create(AuthorizationApi::class.java)),
                DeviceIdProvider(app),
                MessagingTokenRepositoryImpl(store("messaging")),
                userIds,
            )

            viewModel.submitCode("7", "9991234567")
            waitFor { viewModel.state.value!!.mode == AuthorizationSmsViewModel.AuthStep.WAIT_SMS }
            assertTrue(server.requests.toString(),
                """POST /auth/sms?version=23 {"phone":"9991234567","phone_code":"7","appcode":["cs","common"]}""" in server.requests)

            viewModel.observePinInput(flowOf("123456"))
            check(viewModel, sessions, userIds, tokens)
            assertTrue(server.requests.toString(), """POST /auth/code?version=23 {"phone":"9991234567","phone_code":"7","code":123456,""" +
                """"appcode":["cs","common"]}""" in server.requests)
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, condition)
        assertEquals(true, condition())
    }
}
