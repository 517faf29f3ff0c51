package authorization.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import auth.network.AuthorizationApi
import authorization.AuthRequest
import authorization.AuthorizationDetails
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.SessionIdManager

/** The start asks the server for the session's sign-up step; the ID sign-in sends its code with the position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthorizationRepositoryImplTest {

    @Test
    fun readsTheSignUpStepAndSendsTheSignInCode() {
        val dir = Files.createTempDirectory("authorization").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val requests = mutableMapOf<String, String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests[path] = exchange.requestURI.query + " " + exchange.requestBody.readBytes().decodeToString()
            val body = when (path) {
                "/signup/step" -> """{"step":"DONE","userId":"old","user_id":"u-7","tokenSDK":"t","countryLevel":"RU",
                    "user":{"phone":"79990001122","first_name":"Ann","last_name":"Lee"},"hash":"h-7"}"""
                else -> """{"state":"st"}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            runBlocking { settings.saveEndpoints("http://127.0.0.1:${server.address.port}/", "") }
            val client = NetworkModule.okHttpClient(DeviceIdProvider(RuntimeEnvironment.getApplication()),
                SessionIdManager(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") }))
            val repository = AuthorizationRepositoryImpl(NetworkModule.retrofit(settings, client).create(AuthorizationApi::class.java))

            val authorization = runBlocking { repository.fetchAuthorization(23) }.getOrThrow()
            assertEquals("DONE", authorization.step)
            assertEquals("u-7", authorization.token())
            assertEquals(AuthorizationDetails("79990001122", "Ann", "Lee", "h-7"), authorization.details)
            assertEquals("version=23&appcode=cs&appcode=common ", requests["/signup/step"])

            assertTrue(runBlocking {
                repository.sendAuthCode(AuthRequest("c-1", "exampleapp://loyaltyauth", "st"), 55.7, 37.6, 23)
            }.isSuccess)
            assertEquals(
                """lat=55.7&lon=37.6&version=23 {"code":"c-1","redirectUri":"exampleapp://loyaltyauth","state":"st","appcode":["cs","common"]}""",
                requests["/auth/zaltafen"])
        } finally {
            server.stop(0)
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
