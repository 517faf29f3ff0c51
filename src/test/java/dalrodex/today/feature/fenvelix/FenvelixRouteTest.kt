package dalrodex.today.feature.fenvelix

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import app.webview.WebViewBridge
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment
import dalrodex.today.feature.fenvelix.exit.FenvelixExitBottomSheetFragment
import dalrodex.today.feature.fenvelix.failed.FenvelixFailedFragment
import dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenBottomSheetFragment
import dalrodex.today.feature.fenvelix.test.FenvelixWebViewFragment
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.net.InetSocketAddress
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.SessionIdManager

/**
 * The alcohol test before a booking (J26) as the app opens it on the map graph (the server on this machine through
 * the debug settings): booking a car on the per-minute tariff when the server asks for the test opens the agreement
 * sheet and then the test page; the page's failed, passed and leave outcomes (from MainActivity's call); booking while
 * the server forbids it opens the sheet that tells until when.
 */
@RunWith(RobolectricTestRunner::class)
class FenvelixRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop(0)
    }

    private fun Application.inStore(name: String, use: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            use(store)
            job.cancelAndJoin()
        }
    }

    /** Starts the main screen against the server, which turns [feature] on in the config and answers [answers] besides the car's. */
    private fun start(feature: String, answers: Map<String, String> = emptyMap()) {
        val app = RuntimeEnvironment.getApplication()
        val config = """{"configs":{"features":{"$feature":true}}}"""
        val all = CAR_ANSWERS + answers + mapOf("/api/v3/configs/initial" to config, "/api/v3/configs" to config)
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            exchange.requestBody.readBytes()
            val answer = (all[exchange.requestURI.path] ?: "{}").toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.inStore("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.inStore("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private inline fun <reified T : Fragment> inFlow(): T? = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }

    /** The texts under [root] once laid out (under Robolectric nothing draws, so a screen after the first layout is never measured). */
    private fun shown(root: View?): List<String> {
        fun layOut(view: View) {
            if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        root ?: return emptyList()
        layOut(root.rootView)
        return shownTexts(root)
    }

    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the car on the map, its per-minute tariff and, once the checkout is bookable, "Book". */
    private fun bookThePerMinuteTariff() {
        awaitUntil { main.findMapFragment() != null }
        main.findMapFragment()!!.onCarMarkerClick("car-1")
        val root = main.window.decorView
        awaitUntil { "Per minute" in shownTexts(root) }
        tapText(root, "Per minute")
        awaitUntil { "Visa 4242" in shownTexts(root) && isEnabled(root, "Book") }
        assertTrue(shownTexts(root).toString(), isEnabled(root, "Book"))
        tapText(root, "Book")
    }

    private fun sheet(fragment: androidx.fragment.app.DialogFragment?) = fragment?.takeIf { it.isResumed }?.dialog?.window?.decorView

    /** The agreement sheet (opened before), then its "Take the test": the test page, loaded. */
    private fun openTestPage(page: String): WebView {
        val agreement = { sheet(inFlow<FenvelixAgreementBottomSheetFragment>()) }
        awaitUntil { "Take the test" in shown(agreement()) }
        assertTrue(shown(agreement()).toString(), shown(agreement()).containsAll(listOf("Take the test", "Go back")))
        tapText(agreement()!!, "Take the test")
        val web = { inFlow<FenvelixWebViewFragment>()?.view?.let { shown(it); webView(it) } }
        awaitUntil { web() != null }
        val view = web()!!
        // the engine reports the page loaded (the spinner's endless animation gives way to it)
        shadowOf(view).webViewClient.onPageFinished(view, page)
        return view
    }

    private fun bridge(web: WebView) = shadowOf(web).getJavascriptInterface("WebViewInterface") as WebViewBridge

    @Test
    fun bookingWithTheTestRequiredOpensTheAgreementSheetAndItsButtonTheTestPage() {
        val page = "https://alcotest.carsharing.example/test"
        start("fenvelix", mapOf("/api/v3/user/fenvelix" to """{"status":"NEED_TESTING","url":"$page"}"""))
        bookThePerMinuteTariff()
        val web = openTestPage(page)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(page).contains("session_id=session-1"))
        assertTrue(inFlow<FenvelixAgreementBottomSheetFragment>() == null)
    }

    @Test
    fun aFailedTestShowsTheFailedScreenWithoutBookingWhenTheSecondTestIsOnAndPostponingClosesTheFlow() {
        // the second test is on: a failed test no longer offers booking
        start("fenvelix_second_iteration")
        main.navigateToFenvelix("car1", "tariff1", null, "https://alcotest.carsharing.example/test")
        bridge(openTestPage("https://alcotest.carsharing.example/test")).onFail()
        val failed = { inFlow<FenvelixFailedFragment>()?.takeIf { it.isResumed }?.view }
        // booking is offered while the config is on its way, and gone once the server's answer turns the second test on
        awaitUntil { shown(failed()).let { "Postpone booking" in it && "Book the car" !in it } }
        assertTrue(shown(failed()).toString(), shown(failed()).containsAll(listOf("The test is not passed", "Postpone booking")))
        assertTrue(shown(failed()).toString(), "Book the car" !in shown(failed()))

        tapText(failed()!!, "Postpone booking")
        awaitUntil { inFlow<FenvelixFailedFragment>() == null && inFlow<FenvelixWebViewFragment>() == null }
        assertTrue(inFlow<FenvelixFailedFragment>() == null && inFlow<FenvelixWebViewFragment>() == null)
    }

    @Test
    fun aPassedTestBooksTheCarWithItsTariffAndClosesTheFlow() {
        start("fenvelix")
        main.navigateToFenvelix("car1", "tariff1", null, "https://alcotest.carsharing.example/test")
        bridge(openTestPage("https://alcotest.carsharing.example/test")).onSuccess()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        awaitUntil { started = started ?: app.nextStartedActivity; started != null && inFlow<FenvelixWebViewFragment>() == null }
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        assertTrue(started?.extras?.keySet()?.map { started?.extras?.get(it) }.orEmpty().containsAll(listOf("car1", "tariff1")))
        assertTrue(inFlow<FenvelixWebViewFragment>() == null)
    }

    @Test
    fun backOnTheTestPageAsksFirstAndLeavingClosesTheFlow() {
        start("fenvelix")
        main.navigateToFenvelix("car1", "tariff1", null, "https://alcotest.carsharing.example/test")
        openTestPage("https://alcotest.carsharing.example/test")
        main.onBackPressedDispatcher.onBackPressed()
        val exit = { sheet(inFlow<FenvelixExitBottomSheetFragment>()) }
        awaitUntil { "Leave" in shown(exit()) }
        assertTrue(shown(exit()).toString(), shown(exit()).containsAll(listOf("Leave the alcohol test?", "Continue the test", "Leave")))

        tapText(exit()!!, "Leave")
        awaitUntil { inFlow<FenvelixExitBottomSheetFragment>() == null && inFlow<FenvelixWebViewFragment>() == null }
        assertTrue(inFlow<FenvelixExitBottomSheetFragment>() == null && inFlow<FenvelixWebViewFragment>() == null)
    }

    @Test
    fun bookingWhileTheServerForbidsItShowsUntilWhenAndOkClosesTheSheet() {
        val until = "2026-12-14T08:00:00Z"
        start("fenvelix_second_iteration", mapOf("/api/v3/user/fenvelix" to """{"status":"FORBIDDEN","expired_at":"$until"}"""))
        bookThePerMinuteTariff()
        val forbidden = { sheet(inFlow<FenvelixForbiddenBottomSheetFragment>()) }
        awaitUntil { "OK" in shown(forbidden()) }
        // the time in the device's zone
        val time = ZonedDateTime.parse(until).withZoneSameInstant(ZoneId.systemDefault()).toLocalTime().toString()
        assertTrue(shown(forbidden()).toString(), shown(forbidden()).containsAll(listOf("Booking is not available",
            "After the failed alcohol test you can book a car again from $time.", "OK")))

        tapText(forbidden()!!, "OK")
        awaitUntil { inFlow<FenvelixForbiddenBottomSheetFragment>() == null }
        assertTrue(inFlow<FenvelixForbiddenBottomSheetFragment>() == null)
    }

    private companion object {
        /** The car on the map, its tariffs and the user's card, as the car preview asks for them. */
        val CAR_ANSWERS = mapOf(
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
        )
    }
}
