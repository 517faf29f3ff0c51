package dalrodex.today.feature.fenvelix

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.rent.CarCommand
import app.webview.WebViewBridge
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment
import dalrodex.today.feature.fenvelix.exit.FenvelixExitBottomSheetFragment
import dalrodex.today.feature.fenvelix.failed.FenvelixFailedFragment
import dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenBottomSheetFragment
import dalrodex.today.feature.fenvelix.test.FenvelixWebViewFragment
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The alcohol test before a booking (J26) as the app opens it on the map graph (the server on this machine through
 * the debug settings): booking a car on the per-minute tariff when the server asks for the test opens the agreement
 * sheet and then the test page; the page's failed, passed and leave outcomes (from MainActivity's call); booking while
 * the server forbids it opens the sheet that tells until when.
 */
@RunWith(RobolectricTestRunner::class)
class FenvelixRouteTest {
    @get:Rule val main = MainScreenRule()
    private val activity get() = main.activity

    /** Starts the main screen against the server, which turns [feature] on in the config and answers [answers] besides the car's. */
    private fun start(feature: String, answers: Map<String, String> = emptyMap()) {
        val config = """{"configs":{"features":{"$feature":true}}}"""
        val all = CAR_ANSWERS + answers + mapOf("/api/v3/configs/initial" to config, "/api/v3/configs" to config)
        main.start { path, _ -> all[path] }
    }

    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the car on the map, its per-minute tariff and, once the checkout is bookable, "Book". */
    private fun bookThePerMinuteTariff() {
        awaitUntil { activity.findMapFragment() != null }
        activity.findMapFragment()!!.onCarMarkerClick("car-1")
        val root = activity.window.decorView
        awaitUntil { "Per minute" in shownTexts(root) }
        tapText(root, "Per minute")
        awaitUntil { "Visa 4242" in shownTexts(root) && isEnabled(root, "Book") }
        assertTrue(shownTexts(root).toString(), isEnabled(root, "Book"))
        tapText(root, "Book")
    }

    /** The agreement sheet (opened before), then its "Take the test": the test page, loaded. */
    private fun openTestPage(page: String): WebView {
        val agreement = { main.root<FenvelixAgreementBottomSheetFragment>() }
        val texts = { main.texts<FenvelixAgreementBottomSheetFragment>() }
        awaitUntil { "Take the test" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Take the test", "Go back")))
        tapText(agreement()!!, "Take the test")
        val web = { main.shown<FenvelixWebViewFragment>()?.view?.let { laidOutTexts(it); webView(it) } }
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
        assertTrue(main.shown<FenvelixAgreementBottomSheetFragment>() == null)
    }

    @Test
    fun aFailedTestShowsTheFailedScreenWithoutBookingWhenTheSecondTestIsOnAndPostponingClosesTheFlow() {
        // the second test is on: a failed test no longer offers booking
        start("fenvelix_second_iteration")
        activity.navigateToFenvelix("car1", "tariff1", null, "https://alcotest.carsharing.example/test")
        bridge(openTestPage("https://alcotest.carsharing.example/test")).onFail()
        val failed = { main.texts<FenvelixFailedFragment>() }
        // booking is offered while the config is on its way, and gone once the server's answer turns the second test on
        awaitUntil { failed().let { "Postpone booking" in it && "Book the car" !in it } }
        assertTrue(failed().toString(), failed().containsAll(listOf("The test is not passed", "Postpone booking")))
        assertTrue(failed().toString(), "Book the car" !in failed())

        tapText(main.root<FenvelixFailedFragment>()!!, "Postpone booking")
        awaitUntil { main.shown<FenvelixFailedFragment>() == null && main.shown<FenvelixWebViewFragment>() == null }
        assertTrue(main.shown<FenvelixFailedFragment>() == null && main.shown<FenvelixWebViewFragment>() == null)
    }

    /** With the second test off, a failed test still offers booking: "Book the car" books the car with its tariff. */
    @Test
    fun aFailedTestWithTheSecondTestOffBooksTheCarFromTheFailedScreen() {
        start("fenvelix")
        activity.navigateToFenvelix("car1", "tariff1", null, "https://alcotest.carsharing.example/test")
        bridge(openTestPage("https://alcotest.carsharing.example/test")).onFail()
        val failed = { main.texts<FenvelixFailedFragment>() }
        awaitUntil { "Book the car" in failed() }
        assertTrue(failed().toString(), failed().containsAll(listOf("The test is not passed", "Book the car", "Postpone booking")))

        tapText(main.root<FenvelixFailedFragment>()!!, "Book the car")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        awaitUntil { started = started ?: app.nextStartedActivity; started != null && main.shown<FenvelixFailedFragment>() == null }
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        assertTrue(started?.extras?.keySet()?.map { started?.extras?.get(it) }.orEmpty().containsAll(listOf("car1", "tariff1", CarCommand.BOOK)))
        assertTrue(main.shown<FenvelixFailedFragment>() == null)
    }

    @Test
    fun aPassedTestBooksTheCarWithItsTariffAndClosesTheFlow() {
        start("fenvelix")
        activity.navigateToFenvelix("car1", "tariff1", null, "https://alcotest.carsharing.example/test")
        bridge(openTestPage("https://alcotest.carsharing.example/test")).onSuccess()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        awaitUntil { started = started ?: app.nextStartedActivity; started != null && main.shown<FenvelixWebViewFragment>() == null }
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        assertTrue(started?.extras?.keySet()?.map { started?.extras?.get(it) }.orEmpty().containsAll(listOf("car1", "tariff1", CarCommand.BOOK)))
        assertTrue(main.shown<FenvelixWebViewFragment>() == null)
    }

    @Test
    fun backOnTheTestPageAsksFirstAndLeavingClosesTheFlow() {
        start("fenvelix")
        activity.navigateToFenvelix("car1", "tariff1", null, "https://alcotest.carsharing.example/test")
        openTestPage("https://alcotest.carsharing.example/test")
        activity.onBackPressedDispatcher.onBackPressed()
        val exit = { main.texts<FenvelixExitBottomSheetFragment>() }
        awaitUntil { "Leave" in exit() }
        assertTrue(exit().toString(), exit().containsAll(listOf("Leave the alcohol test?", "Continue the test", "Leave")))

        tapText(main.root<FenvelixExitBottomSheetFragment>()!!, "Leave")
        awaitUntil { main.shown<FenvelixExitBottomSheetFragment>() == null && main.shown<FenvelixWebViewFragment>() == null }
        assertTrue(main.shown<FenvelixExitBottomSheetFragment>() == null && main.shown<FenvelixWebViewFragment>() == null)
    }

    @Test
    fun bookingWhileTheServerForbidsItShowsUntilWhenAndOkClosesTheSheet() {
        val until = "2026-12-14T08:00:00Z"
        start("fenvelix_second_iteration", mapOf("/api/v3/user/fenvelix" to """{"status":"FORBIDDEN","expired_at":"$until"}"""))
        bookThePerMinuteTariff()
        val forbidden = { main.texts<FenvelixForbiddenBottomSheetFragment>() }
        awaitUntil { "OK" in forbidden() }
        // the time in the device's zone
        val time = ZonedDateTime.parse(until).withZoneSameInstant(ZoneId.systemDefault()).toLocalTime().toString()
        assertTrue(forbidden().toString(), forbidden().containsAll(listOf("Booking is not available",
            "After the failed alcohol test you can book a car again from $time.", "OK")))

        tapText(main.root<FenvelixForbiddenBottomSheetFragment>()!!, "OK")
        awaitUntil { main.shown<FenvelixForbiddenBottomSheetFragment>() == null }
        assertTrue(main.shown<FenvelixForbiddenBottomSheetFragment>() == null)
        // and nothing is booked
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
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
