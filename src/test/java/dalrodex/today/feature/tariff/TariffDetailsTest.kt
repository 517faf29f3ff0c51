package dalrodex.today.feature.tariff

import android.Manifest
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionIdManager

/**
 * Reading tariff details (J22): MainActivity opens the per-minute, package and fix tariff sheets through its map
 * graph's routes; each sheet's view-model comes from the app's graph and shows the car's tariffs as the server
 * (on this machine, chosen in the debug settings) sends them.
 */
@RunWith(RobolectricTestRunner::class)
class TariffDetailsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val asked = mutableListOf<String>()

    @After
    fun stopServer() = server.stop(0)

    private fun Application.writePreferences(name: String, write: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            write(store)
            job.cancelAndJoin()
        }
    }

    @Test
    fun eachTariffSheetShowsTheServersTariff() {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            synchronized(asked) { asked += exchange.requestURI.path }
            val body = (ANSWERS[exchange.requestURI.path] ?: "{}").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.writePreferences("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val mapHost = { main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull { it.childFragmentManager.primaryNavigationFragment is MapFragment } }
        awaitUntil { mapHost() != null }

        fun shows(open: () -> Unit, text: String) {
            open()
            var shown = emptyList<String>()
            awaitUntil {
                val sheet = mapHost()!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
                shown = sheet?.dialog?.window?.decorView?.let { shownTexts(it) }.orEmpty()
                text in shown
            }
            assertTrue("$text not in $shown", text in shown)
            mapHost()!!.navController.popBackStack()
            awaitUntil { mapHost()!!.childFragmentManager.fragments.none { it is DialogFragment } }
        }
        shows({ main.navigateToPerMinuteTariffDetails("car-1") }, "Driving 12.90 a minute")
        // the package sheet shows the discounted rule in place of the regular one
        shows({ main.navigateToPackageTariffDetails("car-1", "pack-3h") }, "Up to 100 km included")
        shows({ main.navigateToMelleVioDetails("car-1") }, "1 500 to the airport, whatever the traffic")
        assertTrue(asked.toString(), asked.count { it == "/api/v2/cars/car-1/tariff-packages" } == 3)

        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}""",
            "/api/v2/cars/car-1/tariff-packages" to """{
                "tariff_packages": [{"overrun_mileage_price": 1200, "amount": 150000, "tariff_package_id": "pack-3h",
                    "duration": 180, "title": "3 hours", "description": "Three hours",
                    "tariff_package_rule_top": "Up to 70 km included",
                    "tariff_package_rule_top_with_discount": "Up to 100 km included", "total_amount_with_rating": 0,
                    "is_travel_available": true, "short_descriptions": []}],
                "currency_code": "RUB", "currency_divider": 100, "currency_symbol": "₽",
                "tariff": {"tariff_id": "minute-1", "title": "Per minute", "usage": {"price": 1290}, "parking": {"price": 450},
                    "tariff_rule_top": "Driving 12.90 a minute"},
                "transfer_mode_exists": false, "offer_id": "offer-1",
                "fixed": {"title": "Fix", "subtitle": "To the airport", "description": "1 500 to the airport, whatever the traffic",
                    "short_descriptions": []}
            }""",
            "/user/insurances" to """{"items": [{"insurance_id": "casco-1", "display_name": "Casco", "state": "on", "is_switch_enabled": true}]}""",
            "/api/v2/user/insurances" to """{"title": "Insurances", "subtext": [], "items": [], "hint": {"items": [], "subtext": []}}""",
            "/api/v3/cars/car-1" to """{"car_id": "car-1", "fuel": 30, "walktime": 4, "model": "Sedan", "number": "A001AA",
                "power_reserve": 300000, "img_side": "https://img/car", "location": {"lat": 55.75, "lon": 37.61}}""",
        )
    }
}
