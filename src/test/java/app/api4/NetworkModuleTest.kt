package app.api4

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.robolectric.RuntimeEnvironment
import api.ConfigService
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import com.sun.net.httpserver.HttpServer
import dalrodex.today.core.network.exception.BackendException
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
import org.robolectric.annotation.Config
import repository.ConfigRepositoryImpl
import session.SessionIdManager

/** The app's network stack against a server on this machine, whose address is the debug settings' endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkModuleTest {

    @Test
    fun readsTheInitialConfigFromTheChosenServerAndMapsItsErrors() {
        val dir = Files.createTempDirectory("network").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val headers = mutableMapOf<String, String?>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            headers["Cookie"] = exchange.requestHeaders.getFirst("Cookie")
            headers["x-vendorID"] = exchange.requestHeaders.getFirst("x-vendorID")
            val (code, body) = when (path) {
                "/api/v3/configs/initial" ->
                    200 to """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g2","extra":1}}}"""
                else -> 403 to """{"code":403,"text":"Session expired","title":"Sign in again"}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            val sessionStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") }
            runBlocking {
                settings.saveEndpoints("http://127.0.0.1:${server.address.port}/", "http://127.0.0.1:${server.address.port}/")
                SessionIdManager(sessionStore).saveSessionId("s-1")
            }
            val client = NetworkModule.okHttpClient(
                DeviceIdProvider(RuntimeEnvironment.getApplication()), SessionIdManager(sessionStore))
            val service = NetworkModule.retrofit(settings, client).create(ConfigService::class.java)
            val repository = ConfigRepositoryImpl(service)

            runBlocking { repository.initConfig() }
            val hint = runBlocking { repository.getLoginHint() }
            assertEquals("ab", hint?.abTestId)
            assertEquals("g2", hint?.abTestGroupId)
            assertEquals("session_id=s-1", headers["Cookie"])
            assertTrue(headers["x-vendorID"] != null)

            // the server's error answer reaches the caller as a failed Result with its text
            val error = runBlocking { service.getConfig("s-1", emptyList()) }.exceptionOrNull()
            assertTrue(error is BackendException)
            assertEquals(403, (error as BackendException).statusCode)
            assertEquals("Session expired", error.text)
        } finally {
            server.stop(0)
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
