package dalrodex.today.meltatec

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import dalrodex.today.fragments.dialogs.CarBookWarningDialog
import dalrodex.today.nextStartedBy
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.tapToggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The fix tariff from a car's preview (J21, J23): "Fix" opens the address sheet, a remembered address picked there
 * opens the fix checkout with that address and the price that the server (on this machine) calculates for the trip,
 * and "Book" books the car on the fix offer.
 */
@RunWith(RobolectricTestRunner::class)
class FixCheckoutTest {
    @get:Rule val main = MainScreenRule()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    /** Picks [title] on the address sheet once its list shows it. */
    private fun pickAddress(activity: MainActivity, title: String) {
        fun row(): View? = (activity.supportFragmentManager.findFragmentByTag("ChooseFixAddressFragment") as? DialogFragment)
            ?.view?.let { view -> views(view).firstOrNull { it is TextView && it.text.toString() == title } }
        awaitUntil { row() != null }
        generateSequence(row()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Starts the main screen against the server (answering [answers]) and opens car-1's preview. */
    private fun openPreview(answers: Map<String, String> = ANSWERS): MainActivity {
        main.placeUserAt(55.75, 37.61) // the user stands in the city
        val activity = main.start { path, _ -> answers[path] }
        awaitUntil { activity.findMapFragment() != null }
        activity.findMapFragment()!!.onCarMarkerClick("car-1")
        awaitUntil { shownTexts(activity.window.decorView).containsAll(listOf("A 001 AA", "Fix")) }
        return activity
    }

    @Test
    fun anAddressPickedForTheFixTariffShowsItsPriceAndBooksTheFixOffer() {
        val activity = openPreview()
        val root = activity.window.decorView
        // the car's tariffs are asked for where the user stands
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /api/v2/cars/car-1/tariff-packages?lat=55.75&lon=37.61") })

        // the fix tariff asks for the trip's address: a remembered one is picked
        tapText(root, "Fix")
        pickAddress(activity, "Office")

        // the checkout shows the address and the server's price for the trip there
        awaitUntil { shownTexts(root).containsAll(listOf("Fixed price", "Office", "1 500 ₽")) && isEnabled(root, "Book") }
        assertTrue(shownTexts(root).toString(), shownTexts(root).containsAll(listOf("Office", "1 500 ₽", "Visa 4242")))
        // the trip's end, the picked address, in the body; the user's place in the query
        assertTrue(main.requests.toString(), synchronized(main.requests) { main.requests.toList() }.any {
            it.startsWith("POST /fix-tariff/calculate/car-1?lat=55.75&lon=37.61") && "{\"end\":{\"lat\":55.7,\"lon\":37.5}}" in it })

        // the address field changes the destination: the checkout shows the new one
        tapText(root, "Office")
        pickAddress(activity, "Airport")
        awaitUntil { "Airport" in shownTexts(root) && isEnabled(root, "Book") }
        assertTrue(shownTexts(root).toString(), "Airport" in shownTexts(root) && "Office" !in shownTexts(root))

        tapText(root, "Book")
        var started: android.content.Intent? = null
        awaitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        val values = started!!.extras!!.keySet().map { started!!.extras!!.get(it) }
        assertTrue(values.toString(), "car-1" in values && "fix-offer-1" in values)
    }

    @Test
    fun aTransferableCarBookedOnTheFixTariffIsBookedOnTheFixOfferOnceTheWarningIsConfirmed() {
        // car-1 is transferable: "Book" first shows the booking warning
        val activity = openPreview(ANSWERS + ("/api/v3/cars/car-1" to
            ANSWERS.getValue("/api/v3/cars/car-1").replace(""""fuel": 30,""", """"fuel": 30, "transferable": true,""")))
        val root = activity.window.decorView
        tapText(root, "Fix")
        pickAddress(activity, "Office")
        awaitUntil { "1 500 ₽" in shownTexts(root) && isEnabled(root, "Book") }

        tapText(root, "Book")
        val warning = { activity.supportFragmentManager.findFragmentByTag("DIALOG_TAG") as? CarBookWarningDialog }
        awaitUntil { warning()?.view != null }
        warning()!!.requireView().findViewById<View>(R.id.textPairFirst)!!.performClick()
        val started = nextStartedBy(activity)
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        assertEquals("fix-offer-1", started!!.getStringExtra("FIX_TARIFF_OFFER_ID"))
    }

    @Test
    fun theServersRefusalOfTheTripShowsItsMessageInsteadOfThePrice() {
        // the server refuses the trip with its error answer (the app's client throws it as a BackendException)
        main.statuses["/fix-tariff/calculate/car-1"] = 422
        val activity = openPreview(ANSWERS + ("/fix-tariff/calculate/car-1" to
            """{"code":422,"text":"The fix tariff does not go there","title":"Not available"}"""))
        val root = activity.window.decorView

        tapText(root, "Fix")
        pickAddress(activity, "Office")

        awaitUntil { "The fix tariff does not go there" in shownTexts(root) }
        assertTrue(shownTexts(root).toString(), "The fix tariff does not go there" in shownTexts(root) && "1 500 ₽" !in shownTexts(root))
    }

    /** Switching the partner bonuses on for the first time in the fix checkout shows their terms sheet. */
    @Test
    fun switchingThePartnerBonusesOnForTheFirstTimeShowsTheirTerms() {
        val activity = openPreview(ANSWERS + ("/api/v2/user/payment-methods" to ANSWERS.getValue("/api/v2/user/payment-methods")
            .replace(""""syrovel_loyalty":null""", """"syrovel_loyalty":{"title":"Partner bonuses","subtitle":[{"style":"regular",
            "text":"Rides earn bonuses","url":null}],"icon":"https://img/partner","state":"off","details":{"image":null,
            "title":"Bonus terms","subtitle":"Bonuses pay part of the ride","action_button":{"title":"Got it","action":"close"}},
            "secondary_toggle_activation":false}""")))
        val root = activity.window.decorView
        tapText(root, "Fix")
        pickAddress(activity, "Office")
        awaitUntil { shownTexts(root).any { it.startsWith("Partner bonuses") } }
        tapToggle(root)
        val sheet = { activity.supportFragmentManager.findFragmentByTag("SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG") as? DialogFragment }
        awaitUntil { sheet()?.dialog?.window?.let { "Bonus terms" in shownTexts(it.decorView) } == true }
        assertTrue(shownTexts(sheet()!!.requireDialog().window!!.decorView).toString(),
            "Bonuses pay part of the ride" in shownTexts(sheet()!!.requireDialog().window!!.decorView))
    }

    private companion object {
        // the car's offer has the fix tariff only
        val ANSWERS = MainScreenRule.CAR_ANSWERS + mapOf(
            "/api/v2/cars/car-1/tariff-packages" to """{"tariff_packages": [], "currency_code": "RUB", "currency_divider": 100,
                "currency_symbol": "₽", "transfer_mode_exists": false, "offer_id": "offer-1",
                "fixed": {"title": "Fix", "subtitle": "To the airport", "description": "1 500 to the airport",
                    "short_descriptions": [], "checkout": {"title": "Fix", "description": null, "additional_info": null}}}""",
            "/fix-tariff/history" to """{"history":[{"country":"Russia","city":"Moscow","address":"Lenina 5","region":"Moscow",
                "name":"Office","lat":55.7,"lon":37.5},{"country":"Russia","city":"Moscow","address":"Domodedovo",
                "region":"Moscow","name":"Airport","lat":55.41,"lon":37.9}],"favorite_locations":[]}""",
            "/geo/search" to """{"location":[{"country":"Russia","city":"Moscow","address":"Domodedovo","region":"Moscow",
                "name":"Airport","lat":55.41,"lon":37.9}]}""",
            "/fix-tariff/calculate/car-1" to """{"offer_id":"fix-offer-1","price":"1 500 ₽","original_price":"1 500 ₽",
                "finish_area":[[{"lat":55.69,"lon":37.49},{"lat":55.71,"lon":37.49},{"lat":55.71,"lon":37.51}]]}""",
        )
    }
}
