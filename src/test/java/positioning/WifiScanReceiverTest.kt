package positioning

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.api4.NetworkModule
import app.retrofit.converter.asConverterFactory
import app.usercoordinates.PostWifiDataRepositoryImpl
import app.usercoordinates.UserCoordinatesMetadataStorage
import app.usercoordinates.WifiDataMapper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import usercoordinates.network.Badge
import usercoordinates.network.WifiDataService
import usercoordinates.network.WifiPayload

/** A finished Wi-Fi scan reaches the server as the networks request of the stored order event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiScanReceiverTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun stop() = scope.cancel()

    @Test
    fun scanIsPostedWithTheStoredPayload() {
        val sent = CopyOnWriteArrayList<Pair<String, String>>()
        val service = Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                val request = chain.request()
                sent += request.url.encodedPath to Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
            .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType()))
            .build().create(WifiDataService::class.java)
        val storage = UserCoordinatesMetadataStorage().apply {
            payload = WifiPayload(entityId = "order-1", elementId = "car-7")
            eventName = Badge.OPEN_DOOR
        }
        val context = RuntimeEnvironment.getApplication()
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { BSSID = "aa:bb:cc:00:11:22"; SSID = "Office"; level = -61 }))
        val receiver = WifiScanReceiver(PostWifiDataRepositoryImpl(service, WifiDataMapper(), storage), scope)

        receiver.onReceive(context, Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))

        val deadline = System.currentTimeMillis() + 30_000
        while (storage.payload != null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val (path, body) = sent.single()
        assertEquals("/api/v3/devices/networks", path)
        val json = NetworkModule.json.parseToJsonElement(body).toString()
        assertTrue(json, json.contains(""""networks":[{"bssid":"aa:bb:cc:00:11:22","ssid":"Office","level":-61}]"""))
        assertTrue(json, json.contains(""""event_name":"OPEN_DOOR","payload":{"entity_id":"order-1","element_id":"car-7"}"""))
        assertNull(storage.eventName)
    }
}
