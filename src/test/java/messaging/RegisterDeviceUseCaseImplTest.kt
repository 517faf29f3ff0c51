package messaging

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.device.DeviceApi
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.source.StringSource
import com.sun.net.httpserver.HttpServer
import devices.DeviceRegistrationRepositoryImpl
import fetch.Fetcher
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.SessionIdManager

/** The start registers the device (its ids and push token) for the session on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegisterDeviceUseCaseImplTest {

    @Test
    fun sendsTheDeviceIdsAndPushTokenForTheSession() {
        val dir = Files.createTempDirectory("device").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        var query: String? = null
        var body = ""
        var answer = 200
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/devices") { exchange ->
            query = exchange.requestURI.query
            body = exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(answer, -1)
            exchange.close()
        }
        server.start()
        try {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            runBlocking { settings.saveEndpoints("http://127.0.0.1:${server.address.port}/", "") }
            val deviceIds = DeviceIdProvider(RuntimeEnvironment.getApplication())
            val client = NetworkModule.okHttpClient(deviceIds,
                SessionIdManager(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") }))
            val pushToken = object : Fetcher {
                override suspend fun fetch(): String = "push-1"
                override fun fetchAsync(onComplete: (String?) -> Unit) = onComplete("push-1")
                override fun cancel() = Unit
            }
            val useCase = RegisterDeviceUseCaseImpl(
                DeviceRegistrationRepositoryImpl(NetworkModule.retrofit(settings, client).create(DeviceApi::class.java), true, pushToken),
                deviceIds,
                object : StringSource { override suspend fun load(): String? = "ad-1" },
            )

            assertTrue(runBlocking { useCase.registerDevice("s-1") }.isSuccess)
            assertEquals("session_id=s-1&version=23", query)
            val sent = Json.parseToJsonElement(body).jsonObject
            assertEquals("s-1", sent["token"]?.jsonPrimitive?.content)
            assertEquals("push-1", sent["fcm_token"]?.jsonPrimitive?.content)
            assertEquals("fcm", sent["push_service"]?.jsonPrimitive?.content)
            assertEquals("ad-1", sent["advertising_id"]?.jsonPrimitive?.content)
            assertEquals(deviceIds.androidId(), sent["vendor_id"]?.jsonPrimitive?.content)

            // a refusal reaches the splash as a failed Result
            answer = 500
            assertTrue(runBlocking { useCase.registerDevice("s-1") }.isFailure)
        } finally {
            server.stop(0)
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
