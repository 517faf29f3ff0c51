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
import dalrodex.today.heldByTheApp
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
        val all = MainScreenRule.CAR_ANSWERS + answers + mapOf("/api/v3/configs/initial" to config, "/api/v3/configs" to config)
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

    /** With [feature] on, MainActivity's call for car1's tariff1 and the agreement's button: the test page's bridge. */
    private fun testPageWith(feature: String): WebViewBridge {
        start(feature)
        activity.navigateToFenvelix("car1", "tariff1", null, PAGE)
        return bridge(openTestPage(PAGE))
    }

    /** Waits for the booking command and for [closed]: the command books car1 with tariff1. */
    private fun assertBooksTheCar(closed: () -> Boolean) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        awaitUntil { started = started ?: app.nextStartedActivity; started != null && closed() }
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        assertTrue(started?.extras?.keySet()?.map { started?.extras?.get(it) }.orEmpty().containsAll(listOf("car1", "tariff1", CarCommand.BOOK)))
    }

    @Test
    fun bookingWithTheTestRequiredOpensTheAgreementSheetAndItsButtonTheTestPage() {
        start("fenvelix", mapOf("/api/v3/user/fenvelix" to """{"status":"NEED_TESTING","url":"$PAGE"}"""))
        bookThePerMinuteTariff()
        val web = openTestPage(PAGE)
        assertEquals(PAGE, shadowOf(web).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("session_id=session-1"))
        assertTrue(main.shown<FenvelixAgreementBottomSheetFragment>() == null)
    }

    @Test
    fun aFailedTestShowsTheFailedScreenWithoutBookingWhenTheSecondTestIsOnAndPostponingClosesTheFlow() {
        // the second test is on: a failed test no longer offers booking
        testPageWith("fenvelix_second_iteration").onFail()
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
        testPageWith("fenvelix").onFail()
        val failed = { main.texts<FenvelixFailedFragment>() }
        awaitUntil { "Book the car" in failed() }
        assertTrue(failed().toString(), failed().containsAll(listOf("The test is not passed", "Book the car", "Postpone booking")))

        tapText(main.root<FenvelixFailedFragment>()!!, "Book the car")
        assertBooksTheCar { main.shown<FenvelixFailedFragment>() == null }
        assertTrue(main.shown<FenvelixFailedFragment>() == null)
    }

    @Test
    fun aPassedTestBooksTheCarWithItsTariffAndClosesTheFlow() {
        testPageWith("fenvelix").onSuccess()
        assertBooksTheCar { main.shown<FenvelixWebViewFragment>() == null }
        assertTrue(main.shown<FenvelixWebViewFragment>() == null)
    }

    @Test
    fun backOnTheTestPageAsksFirstAndLeavingClosesTheFlow() {
        testPageWith("fenvelix")
        activity.onBackPressedDispatcher.onBackPressed()
        val exit = { main.texts<FenvelixExitBottomSheetFragment>() }
        awaitUntil { "Leave" in exit() }
        assertTrue(exit().toString(), exit().containsAll(listOf("Leave the alcohol test?", "Continue the test", "Leave")))

        tapText(main.root<FenvelixExitBottomSheetFragment>()!!, "Leave")
        awaitUntil { main.shown<FenvelixExitBottomSheetFragment>() == null && main.shown<FenvelixWebViewFragment>() == null }
        assertTrue(main.shown<FenvelixExitBottomSheetFragment>() == null && main.shown<FenvelixWebViewFragment>() == null)
    }

    /** Each of the leave sheet's buttons reports its own event: "Continue the test" the test taken, "Leave" the exit. */
    @Test
    fun theLeaveSheetsButtonsReportTheirOwnEvents() {
        testPageWith("fenvelix")
        val queue = heldByTheApp<dalrodex.today.core.room.AppRoomDB>("database").analyticLogsDao()
        val events = { queue.getAll().map { it.eventName }.filter { it.startsWith("alcotest_exit_") }.toSet() }
        val exit = { main.texts<FenvelixExitBottomSheetFragment>() }

        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { "Continue the test" in exit() }
        tapText(main.root<FenvelixExitBottomSheetFragment>()!!, "Continue the test")
        awaitUntil { events().isNotEmpty() }
        assertEquals(setOf("alcotest_exit_take_test_tapped"), events())

        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { "Leave" in exit() }
        tapText(main.root<FenvelixExitBottomSheetFragment>()!!, "Leave")
        awaitUntil { events().size == 2 }
        assertEquals(setOf("alcotest_exit_take_test_tapped", "alcotest_exit_confirmed"), events())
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
        const val PAGE = "https://alcotest.carsharing.example/test"
    }
}
