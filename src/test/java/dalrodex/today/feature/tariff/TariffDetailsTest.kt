/*
 * Checks the per-minute, package and fix tariff sheets that MainActivity opens for car-1, each
 * answered by path from the ANSWERS map. The first test opens the sheets in turn through a local
 * helper. The helper waits for a text, then pops the sheet off the nav back stack. The second test
 * turns superkasko_enable on in the initial config and checks which insurance path is asked. The
 * third test fails the car's tariff request with a 500 and checks the server's text, then checks
 * that the reload button brings the tariff back. MainScreenRule records the requests and lets a
 * test override a path's status.
 */
package dalrodex.today.feature.tariff

import androidx.fragment.app.DialogFragment
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reading tariff details (J22): MainActivity opens the per-minute, package and fix tariff sheets through its map
 * graph's routes; each sheet's view-model comes from the app's graph and shows the car's tariffs as the server
 * (on this machine, chosen in the debug settings) sends them.
 */
@RunWith(RobolectricTestRunner::class)
class TariffDetailsTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun eachTariffSheetShowsTheServersTariff() {
        val activity = main.start { path, _ -> ANSWERS[path] }
        awaitUntil { main.shown<MapFragment>() != null }

        // Opens a sheet, waits for the text among the texts of the top dialog and asserts it. It
        // then pops the back stack and waits until no dialog is shown, so the next sheet opens
        // from the map.
        fun shows(open: () -> Unit, text: String) {
            open()
            var shown = emptyList<String>()
            awaitUntil {
                shown = main.root<DialogFragment>()?.let { shownTexts(it) }.orEmpty()
                text in shown
            }
            assertTrue("$text not in $shown", text in shown)
            activity.primaryNavController!!.popBackStack()
            awaitUntil { main.shown<DialogFragment>() == null }
        }
        shows({ activity.navigateToPerMinuteTariffDetails("car-1") }, "Driving 12.90 a minute")
        // the package sheet shows the discounted rule in place of the regular one
        shows({ activity.navigateToPackageTariffDetails("car-1", "pack-3h") }, "Up to 100 km included")
        shows({ activity.navigateToMelleVioDetails("car-1") }, "1 500 to the airport, whatever the traffic")
        val asked = main.requests
        // Exactly three requests for the car's tariff packages are expected, one per sheet opened;
        // the query string is cut off before comparing.
        assertTrue(asked.toString(), asked.count { it.substringBefore('?') == "GET /api/v2/cars/car-1/tariff-packages" } == 3)
    }

    /**
     * With supercasco on in the config, the per-minute sheet asks for the insurance catalog only, not the old list,
     * and lists the catalog's insurances with their descriptions; so does the package sheet.
     */
    @Test
    fun thePerMinuteSheetAsksForTheInsuranceListThatTheConfigChooses() {
        // Adding pairs to the map replaces the config entry and the /api/v2/user/insurances entry.
        // The new insurances answer has a CASCO item with a Full cover description, and the other
        // answers stay as they are.
        val answers = ANSWERS + ("/api/v3/configs/initial" to """{"configs":{"features":{"superkasko_enable":true}}}""") +
            ("/api/v2/user/insurances" to """{"title": "Insurances", "subtext": [], "hint": {"items": [], "subtext": []},
                "items": [{"insurance_id": "casco-1", "display_name": "CASCO", "state": "off", "is_switch_enabled": true,
                "description": [{"style": "regular", "text": "Full cover", "url": null}], "name": "kasko", "icon_url": ""}]}""")
        val activity = main.start { path, _ -> answers[path] }
        awaitUntil { main.shown<MapFragment>() != null }
        activity.navigateToPerMinuteTariffDetails("car-1")
        var shown = emptyList<String>()
        awaitUntil {
            shown = main.root<DialogFragment>()?.let { shownTexts(it) }.orEmpty()
            "Driving 12.90 a minute" in shown && "Full cover" in shown
        }
        assertTrue(shown.toString(), "Full cover" in shown)
        val asked = main.requests.map { it.substringBefore('?') }
        // While the config turns the catalog on, the sheet must ask the /api/v2 insurances path,
        // and /user/insurances must not be asked at all.
        assertTrue(asked.toString(), "GET /api/v2/user/insurances" in asked && "GET /user/insurances" !in asked)
        // the package sheet lists them the same way
        activity.primaryNavController!!.popBackStack()
        awaitUntil { main.shown<DialogFragment>() == null }
        activity.navigateToPackageTariffDetails("car-1", "pack-3h")
        awaitUntil {
            shown = main.root<DialogFragment>()?.let { shownTexts(it) }.orEmpty()
            "Full cover" in shown
        }
        assertTrue(shown.toString(), "Full cover" in shown)
    }

    /** The per-minute sheet's own request for the car's tariffs failing: the server's text, and "Try again" shows the tariff. */
    @Test
    fun tariffsTheServerFailsToGiveShowTheServersTextAndItsRetryTheTariff() {
        // A concurrent map, since the server thread reads the answers while the test replaces an
        // entry.
        val answers = java.util.concurrent.ConcurrentHashMap(ANSWERS)
        answers["/api/v2/cars/car-1/tariff-packages"] = """{"code":500,"text":"Tariffs are resting"}"""
        // Both a 500 status and an error body with a text are set, and the sheet is expected to
        // show that text.
        main.statuses["/api/v2/cars/car-1/tariff-packages"] = 500
        val activity = main.start { path, _ -> answers[path] }
        awaitUntil { main.shown<MapFragment>() != null }
        activity.navigateToPerMinuteTariffDetails("car-1")
        fun shown() = main.root<DialogFragment>()?.let { shownTexts(it) }.orEmpty()
        awaitUntil { "Tariffs are resting" in shown() }
        assertTrue(shown().toString(), "Tariffs are resting" in shown())

        // Removes the override and restores the good body before the tap, so the retry gets the
        // tariff.
        main.statuses.remove("/api/v2/cars/car-1/tariff-packages")
        answers["/api/v2/cars/car-1/tariff-packages"] = ANSWERS["/api/v2/cars/car-1/tariff-packages"]
        // The retry button is found by its text, the app's reload string.
        tapText(main.root<DialogFragment>()!!, activity.getString(R.string.reload))
        awaitUntil { "Driving 12.90 a minute" in shown() }
        assertTrue(shown().toString(), "Driving 12.90 a minute" in shown())
    }

    private companion object {
        /**
         * The per-minute sheet's text is tariff_rule_top and the fix sheet's text is
         * fixed.description. The package's discounted rule differs from its regular rule, so the
         * test can tell which one is shown. /user/insurances lists a Casco item while
         * /api/v2/user/insurances lists none, so the two paths can be told apart.
         */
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
