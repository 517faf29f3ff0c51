/*
 * Runs the SMS view-model through two possible answers to the code request, with one shared helper
 * doing the common part. The helper points every path except the SMS request at the given code
 * answer. It builds the log-in use case from a token store, a device registration that always
 * succeeds and a session store. It then submits a number, waits for the SMS-wait step, feeds a
 * six-digit code and hands the view-model and stores to the test's own check. The request lines
 * are asserted only after that check, so the check must wait for the step that follows the code
 * request.
 */
package dalrodex.today.auth.presentation.sms

import app.auth.domain.LogInUseCase
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import auth.network.AuthorizationApi
import authorization.repository.AuthorizationRepositoryImpl
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.idleUntil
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
        idleUntil { viewModel.state.value!!.mode == AuthorizationSmsViewModel.AuthStep.LOGIN }
        // The session and user id from the answer are read back through the same stores the
        // view-model was given.
        assertEquals("sess-1", runBlocking { sessions.observeSessionId().first() })
        assertEquals("u-3", runBlocking { userIds.getUserId() })
    }

    /** Without a session the answer's step and token go on to registration; the token is kept for it. */
    @Test
    fun unregisteredUserGoesOnToRegistration() = signIn("""{"step":"PASSPORT","token":"reg-1","regVersion":"2"}""") { viewModel, sessions, _, tokens ->
        idleUntil { viewModel.state.value!!.mode == AuthorizationSmsViewModel.AuthStep.REGISTRATION }
        assertEquals("PASSPORT", viewModel.userId)
        assertEquals("reg-1", runBlocking { tokens.getToken().first() })
        // The session store holds no session from this answer.
        assertEquals("", runBlocking { sessions.observeSessionId().first() })
    }

    /**
     * check runs after the code is fed. It must wait for its own final step itself, because the
     * code-request assertion that follows assumes the code has already been posted.
     */
    private fun signIn(
        codeAnswer: String,
        check: (AuthorizationSmsViewModel, SessionIdManager, UserIdRepositoryImpl, SignUpTokenRepositoryImpl) -> Unit,
    ) {
        // The SMS answer has step "sms" and a route. Every other path, including the code
        // endpoint, gets codeAnswer.
        val network = server.startNetwork { _, path, _ -> if (path == "/auth/sms") """{"step":"sms","signup_id_route":"r-1"}""" else codeAnswer }
        val sessions = network.sessions
        // Separate named stores keep the user id, the sign-up token and the messaging token apart.
        val userIds = UserIdRepositoryImpl(network.store("user"))
        val tokens = SignUpTokenRepositoryImpl(network.store("token"))
        val viewModel = AuthorizationSmsViewModel(
            LogInUseCase(tokens, object : RegisterDeviceUseCase {
                override suspend fun registerDevice(sessionId: String) = Result.success(Unit)
            }, SessionIdStoreImpl(sessions)),
            ErrorMapper(Gson()),
            AuthorizationRepositoryImpl(network.retrofit.create(AuthorizationApi::class.java)),
            DeviceIdProvider(network.app),
            MessagingTokenRepositoryImpl(network.store("messaging")),
            userIds,
        )

        // The country code and the number are passed separately and posted as separate phone_code
        // and phone fields.
        viewModel.submitCode("7", "9991234567")
        idleUntil { viewModel.state.value!!.mode == AuthorizationSmsViewModel.AuthStep.WAIT_SMS }
        // The assertion message is the full request list, so a failure shows what was actually
        // sent.
        assertTrue(server.requests.toString(),
            """POST /auth/sms?version=23 {"phone":"9991234567","phone_code":"7","appcode":["cs","common"]}""" in server.requests)

        // The six-digit code arrives as a single flow value and is posted as the JSON number
        // 123456, not as a string.
        viewModel.observePinInput(flowOf("123456"))
        check(viewModel, sessions, userIds, tokens)
        // The two literals join into one full request line, which must match exactly.
        assertTrue(server.requests.toString(), """POST /auth/code?version=23 {"phone":"9991234567","phone_code":"7","code":123456,""" +
            """"appcode":["cs","common"]}""" in server.requests)
    }
}
