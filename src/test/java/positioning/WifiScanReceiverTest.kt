/*
 * Runs WifiScanReceiver under Robolectric with a real PostWifiDataRepositoryImpl, WifiDataMapper
 * and metadata storage, plus a FakeServer that answers only the networks POST. The shadow
 * WifiManager supplies one scan result, and the receiver gets the scan-results broadcast and posts
 * on a background scope. Once the storage's payload is cleared, the test reads the single recorded
 * request. It checks the networks, event name and payload in that request, and that the stored
 * event name was cleared too.
 */
package positioning

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.api4.FakeServer
import app.usercoordinates.PostWifiDataRepositoryImpl
import app.usercoordinates.UserCoordinatesMetadataStorage
import app.usercoordinates.WifiDataMapper
import dalrodex.today.awaitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usercoordinates.network.EventName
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
        // The lambda returns a body only for the networks POST and null for any other request.
        val server = FakeServer { if (it == "POST /api/v3/devices/networks") "{}" else null }
        val service = server.retrofit.create(WifiDataService::class.java)
        val storage = UserCoordinatesMetadataStorage().apply {
            // The payload and event name set here are what the posted JSON must carry; after the
            // post the test expects both to be cleared.
            payload = WifiPayload(entityId = "order-1", elementId = "car-7")
            eventName = EventName.OPEN_DOOR
        }
        val context = RuntimeEnvironment.getApplication()
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { BSSID = "aa:bb:cc:00:11:22"; SSID = "Office"; level = -61 }))
        val receiver = WifiScanReceiver(PostWifiDataRepositoryImpl(service, WifiDataMapper(), storage), scope)

        // EXTRA_RESULTS_UPDATED set to true marks the scan as having produced fresh results.
        receiver.onReceive(context, Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))

        // onReceive returns before the post finishes, so the test waits until the payload has been
        // cleared before reading the requests.
        awaitUntil { storage.payload == null }
        // single() fails the test if the scan was posted more or fewer than one time.
        val json = server.requests.single()
        assertTrue(json, json.startsWith("POST /api/v3/devices/networks "))
        assertTrue(json, json.contains(""""networks":[{"bssid":"aa:bb:cc:00:11:22","ssid":"Office","level":-61}]"""))
        assertTrue(json, json.contains(""""event_name":"OPEN_DOOR","payload":{"entity_id":"order-1","element_id":"car-7"}"""))
        assertNull(storage.eventName)
    }
}
