/*
 * Runs the main screen through MainScreenRule with a server keyed by path, waits for the map, then
 * sends a search deep link carrying a plate through the activity's deeplinkRouter. The first test
 * submits the plate and waits for the sheet to close and the car's model to show. The second makes
 * the plate lookup answer 404 and reads the hint under the field. Both tests wait for the clock to
 * pass one second before tapping submit, and both check the requests the rule recorded.
 */
package dalrodex.today.searchcarplate.presentation

import android.os.SystemClock
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "search" link, as the main screen's link handler opens it: the plate's car, from a server on this machine, opens in its preview. */
@RunWith(RobolectricTestRunner::class)
class SearchCarPlateBottomSheetFragmentTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theSearchLinkOpensTheSheetWithThePlateAndOpensTheServersCar() {
        // The plate lookup returns only car-1. The car, its info and its tariff packages are then
        // fetched by that id, and any other path gets null.
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                // the server knows one plate and its car
                "/api/v1/car/info" -> """{"car_id":"car-1"}"""
                "/api/v3/cars/car-1" -> """{"car_id": "car-1", "fuel": 30, "walktime": 4, "model": "Sedan", "number": "А123ВС777",
                    "power_reserve": 300000, "img_side": "https://img/car", "location": {"lat": 55.75, "lon": 37.61}}"""
                "/cars/car-1/info" -> """{"casco": {"text": "Casco", "icon": "https://img/casco", "prohibition": null}}"""
                "/api/v2/cars/car-1/tariff-packages" -> """{"tariff_packages": [], "currency_code": "RUB", "currency_divider": 100,
                    "currency_symbol": "₽", "transfer_mode_exists": false, "offer_id": "offer-1"}"""
                else -> null
            }
        }
        // The deep link is sent only once the map shows, so the main screen is up to receive it.
        awaitUntil { main.shown<MapFragment>() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://search?number=А123ВС777")
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<SearchCarPlateBottomSheetFragment>().firstOrNull()
        awaitUntil { sheet()?.view != null }
        val root = sheet()!!.requireView()
        // The plate from the link's number query lands in the input field unchanged.
        assertEquals("А123ВС777", root.requireViewById<android.widget.EditText>(R.id.searchCarPlateInput).text.toString())

        // the button drops clicks in the first second of the clock (its debounce)
        awaitUntil { SystemClock.elapsedRealtime() >= 1000 }
        root.requireViewById<android.view.View>(R.id.searchCarPlateSubmit).performClick()
        // the sheet closes and the car's preview opens on the main screen
        awaitUntil { sheet() == null && "Sedan" in shownTexts(activity.window.decorView) }
        // The lookup must carry the number query; startsWith accepts any encoding of the plate
        // after it.
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /api/v1/car/info?number=") })
        assertTrue(shownTexts(activity.window.decorView).toString(), "Sedan" in shownTexts(activity.window.decorView))
    }

    /** A plate the server knows no car for: the sheet stays open and shows the server's reason under the field. */
    @Test
    fun aPlateWithoutACarShowsTheServersReason() {
        // The status is set before start, so the first lookup already answers 404 with a body
        // holding a code and a text.
        main.statuses["/api/v1/car/info"] = 404
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v1/car/info" -> """{"code":404,"text":"No car with this plate"}"""
                else -> null
            }
        }
        awaitUntil { main.shown<MapFragment>() != null }
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://search?number=А123ВС777")
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<SearchCarPlateBottomSheetFragment>().firstOrNull()
        // The sheet's view and the one-second debounce are both waited for in the same condition.
        awaitUntil { sheet()?.view != null && SystemClock.elapsedRealtime() >= 1000 }
        val root = sheet()!!.requireView()
        root.requireViewById<android.view.View>(R.id.searchCarPlateSubmit).performClick()

        val hint = root.requireViewById<android.widget.TextView>(R.id.searchCarPlateHint)
        awaitUntil { main.requests.any { it.startsWith("GET /api/v1/car/info") } && hint.isShown && hint.text.isNotEmpty() }
        // The hint shows the server's text verbatim, and the sheet is still there afterward.
        assertEquals(main.requests.toString(), "No car with this plate", hint.text.toString())
        assertTrue(hint.isShown && sheet() != null)
    }
}
