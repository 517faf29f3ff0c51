package dalrodex.today.feature.searchbyphoto

import android.app.Application
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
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
 * J17: the car preview's "Find by photo" opens, through MainActivity, the sheet of the car's last photos that the
 * server (on this machine, chosen in the debug settings) has; its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SearchByPhotoRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val asked = mutableListOf<String>()

    @After
    fun stopServer() = server.stop(0)

    private fun Application.inStore(name: String, use: suspend (androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            use(store)
            job.cancelAndJoin()
        }
    }

    private fun MainActivity.sheet(): SearchByPhotoFragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<SearchByPhotoFragment>().firstOrNull() }

    /** The texts under [view] once laid out (under Robolectric nothing draws, so a window is measured only on its first layout). */
    private fun shown(view: android.view.View): List<String> {
        fun layOut(v: android.view.View) {
            if (v is RootForTest) v.measureAndLayoutForTest()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) }
        }
        layOut(view.rootView)
        return shownTexts(view)
    }

    @Test
    fun findByPhotoOnTheCarPreviewShowsTheCarsLastPhotos() {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay: a Result that arrives before the caller suspends reaches it boxed
            synchronized(asked) { asked += exchange.requestURI.path }
            val body = (ANSWERS[exchange.requestURI.path] ?: "{}").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.inStore("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.inStore("session") { SessionIdManager(it).saveSessionId("session-1") }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        awaitUntil { main.findMapFragment() != null }
        main.findMapFragment()!!.onCarMarkerClick("car-1")
        awaitUntil { "Find by photo" in shownTexts(main.window.decorView) }

        tapText(main.window.decorView, "Find by photo")
        val root = { main.sheet()?.dialog?.window?.decorView }
        awaitUntil { root()?.let { "The last photos around the car" in shown(it) } == true }
        val texts = root()?.let { shown(it) }.orEmpty()
        assertTrue(texts.toString(), texts.containsAll(listOf("Find the car by its photos", "The last photos around the car", "Close")))
        assertTrue(asked.toString(), "/api/v3/car-last-photos/car-1" in synchronized(asked) { asked.toList() })

        tapText(root()!!, "Close")
        awaitUntil { main.sheet() == null }
        assertTrue(main.sheet() == null)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{}}}""",
            "/api/v3/configs" to """{"configs":{"features":{}}}""",
            "/api/v3/cars/car-1" to """{"car_id": "car-1", "fuel": 30, "walktime": 4, "model": "Sedan", "number": "A001AA",
                "power_reserve": 300000, "img_side": "https://img/car", "location": {"lat": 55.75, "lon": 37.61}}""",
            "/cars/car-1/info" to """{"casco": {"text": "Casco", "icon": "https://img/casco", "prohibition": null}}""",
            "/api/v2/cars/car-1/tariff-packages" to """{
                "tariff_packages": [{"overrun_mileage_price": 1200, "amount": 150000, "tariff_package_id": "pack-3h",
                    "duration": 180, "title": "3 hours", "description": "Three hours", "total_amount_with_rating": 0,
                    "is_travel_available": true, "short_descriptions": [], "checkout": {"title": "3 hours", "description": null, "additional_info": null}}],
                "currency_code": "RUB", "currency_divider": 100, "currency_symbol": "₽",
                "tariff": {"tariff_id": "minute-1", "title": "Per minute", "usage": {"price": 1290}, "parking": {"price": 450},
                    "short_descriptions_with_discount": ["Driving 12.90 a minute"], "checkout": {"title": "Per minute", "description": null, "additional_info": null}},
                "transfer_mode_exists": false, "offer_id": "offer-1",
                "fixed": {"title": "Fix", "subtitle": "To the airport", "description": "1 500 to the airport",
                    "short_descriptions": [], "checkout": {"title": "Fix", "description": null, "additional_info": null}}
            }""",
            "/api/v2/user/payment-methods" to """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
                {"payment_method_id":"card1","type":"card","is_available":true,"title":"Visa 4242","icon":"https://img/visa","is_priority":true}],
                "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}""",
            "/api/v3/car-last-photos/car-1" to """{"photos": ["https://img/last-1.jpg", "https://img/last-2.jpg"]}""",
        )
    }
}
