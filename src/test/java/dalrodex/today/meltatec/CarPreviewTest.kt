package dalrodex.today.meltatec

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.setContent
import androidx.fragment.app.DialogFragment
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.MainScreenRule.Companion.CAR_ANSWERS
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.taggedNodes
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.tapToggle
import dalrodex.today.feature.insurance.SubmitInsuranceBottomSheet
import evmeno.MeltaTecUiState.TariffsState
import app.tariff4.Checkout
import meltatec.components.tariff.TariffItemUiModel
import meltatec.components.tariff.TariffType
import meltatec.components.tariff.Tariffs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.theme.CitydriveTheme

/**
 * A car tapped on the map (J21, J24): its preview opens in the main screen's sheet with the car and the tariffs
 * that the server (on this machine, chosen in the debug settings) offers; the per-minute and the package tariffs
 * open their checkouts, and "Book" starts the booking command for the car (with the chosen package); the walk time
 * offers the route to the car in a map app.
 */
@RunWith(RobolectricTestRunner::class)
class CarPreviewTest {
    @get:Rule val main = MainScreenRule()

    /** Starts the main screen against the server and taps the car on the map; returns once its preview shows. */
    private fun openPreview(answers: Map<String, String> = CAR_ANSWERS): MainActivity {
        val activity = main.start { path, _ -> answers[path] }
        awaitUntil { activity.findMapFragment() != null }

        activity.findMapFragment()!!.onCarMarkerClick("car-1")
        // the car and its offer's tariffs: per minute, fix and the cheapest package
        awaitUntil { shownTexts(activity.window.decorView).containsAll(listOf("A 001 AA", "Per minute", "Fix", "3 hours")) }
        return activity
    }

    /** Taps "Book" once the checkout is bookable (insurance, card and price have come); returns the started screen. */
    private fun book(activity: MainActivity): android.content.Intent? {
        val root = activity.window.decorView
        awaitUntil { "Visa 4242" in shownTexts(root) && isEnabled(root, "Book") }
        assertTrue(shownTexts(root).toString(), "Casco" in shownTexts(root) && isEnabled(root, "Book"))
        tapText(root, "Book")
        var started: android.content.Intent? = null
        awaitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        return started
    }

    private fun android.content.Intent.holds(value: String) = extras!!.keySet().any { extras!!.get(it) == value }

    @Test
    fun aTappedCarShowsItsTariffsAndBooksOnThePerMinuteTariff() {
        val activity = openPreview()
        val preview = shownTexts(activity.window.decorView)
        assertTrue(preview.toString(), preview.containsAll(listOf("A 001 AA", "Sedan", "Per minute", "Fix", "3 hours", "Casco")))

        tapText(activity.window.decorView, "Per minute")
        val started = book(activity)!!
        assertTrue(started.holds("car-1"))

        // the booking screen sends the car's order to the server and hands the booked status back
        val booking = org.robolectric.Robolectric.buildActivity(CarOperationActivity::class.java, started).setup().get()
        awaitUntil { booking.isFinishing }
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /api/v2/orders?version=23") && "car-1" in it && "\"offer_id\":\"offer-1\"" in it })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(booking).resultCode)
    }

    /** A booking the server refuses closes the booking screen as cancelled, with the server's reason for the map. */
    @Test
    fun aBookingTheServerRefusesEndsWithTheServersReason() {
        main.statuses["/api/v2/orders"] = 409
        val activity = openPreview(CAR_ANSWERS + ("/api/v2/orders" to """{"code":409,"text":"The car is already booked"}"""))
        tapText(activity.window.decorView, "Per minute")
        val booking = org.robolectric.Robolectric.buildActivity(CarOperationActivity::class.java, book(activity)).setup().get()
        awaitUntil { booking.isFinishing }
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(booking).resultCode)
        assertEquals("The car is already booked", shadowOf(booking).resultIntent?.getStringExtra("MESSAGE"))
    }

    /** Tariffs the server refuses close the car's preview, with the server's reason on the main screen's snack bar. */
    @Test
    fun tariffsTheServerRefusesCloseThePreviewWithTheServersReason() {
        main.statuses["/api/v2/cars/car-1/tariff-packages"] = 400
        val answers = CAR_ANSWERS + ("/api/v2/cars/car-1/tariff-packages" to """{"code":400,"text":"The car cannot be rented now"}""")
        val activity = main.start { path, _ -> answers[path] }
        awaitUntil { activity.findMapFragment() != null }
        activity.findMapFragment()!!.onCarMarkerClick("car-1")
        val snack = { activity.snackbarController.hostState.currentSnackbarData?.visuals as ui.snackbar.SnackbarMessage? }
        awaitUntil { snack() != null && "A 001 AA" !in shownTexts(activity.window.decorView) }
        assertEquals("The car cannot be rented now", snack()?.message)
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /api/v2/cars/car-1/tariff-packages") })
        assertTrue(shownTexts(activity.window.decorView).toString(), "A 001 AA" !in shownTexts(activity.window.decorView))
    }

    @Test
    fun thePackageTariffBooksTheCarWithTheChosenPackage() {
        val activity = openPreview()

        tapText(activity.window.decorView, "3 hours")
        val started = book(activity)!!
        assertTrue(started.holds("car-1") && started.holds("pack-3h"))
    }

    /** A car whose insurance documents are to be submitted books (with the chosen package) once the user has accepted them on their sheet. */
    @Test
    fun aCarWithInsuranceDocumentsBooksOnlyOnceTheyAreAccepted() {
        val activity = openPreview(CAR_ANSWERS + ("/cars/car-1/info" to """{"casco": {"text": "Casco", "icon": "https://img/casco",
            "prohibition": null}, "submit_docs": {"title": "Full cover", "submit_payload": "Damage to the car is covered",
            "ok_button_text": "Book with cover", "cancel_button_text": "Back"}}"""))
        tapText(activity.window.decorView, "3 hours")
        val root = activity.window.decorView
        awaitUntil { "Visa 4242" in shownTexts(root) && isEnabled(root, "Book") }
        tapText(root, "Book")

        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<SubmitInsuranceBottomSheet>().firstOrNull()?.dialog?.window?.decorView }
        awaitUntil { sheet()?.let { "Book with cover" in shownTexts(it) } == true }
        assertTrue(shownTexts(sheet()!!).toString(), shownTexts(sheet()!!).containsAll(listOf("Full cover", "Damage to the car is covered")))
        // nothing is booked, and the sheet's button waits, until the documents are accepted
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        assertEquals(false, isEnabled(sheet()!!, "Book with cover"))
        tapToggle(sheet()!!)
        awaitUntil { isEnabled(sheet()!!, "Book with cover") }
        tapText(sheet()!!, "Book with cover")
        var started: android.content.Intent? = null
        awaitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(CarOperationActivity::class.java.name, started?.component?.className)
        assertTrue(started!!.holds("car-1") && started!!.holds("pack-3h"))
    }

    /**
     * Switching the partner bonuses on again (the server's `secondary_toggle_activation`) in the per-minute checkout
     * sends the switch to the server and shows no terms sheet: the terms show on the first activation only.
     */
    @Test
    fun switchingThePartnerBonusesOnAgainShowsNoTermsSheet() {
        val activity = openPreview(CAR_ANSWERS + ("/api/v2/user/payment-methods" to partnerBonuses(secondary = true)))
        val root = activity.window.decorView
        tapText(root, "Per minute")
        // the row's title ends in an icon's character
        awaitUntil { shownTexts(root).any { it.startsWith("Partner bonuses") } }
        tapToggle(root)
        awaitUntil { main.requests.any { it.startsWith("PUT /api/v3/syrovel/bonuses") } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG"))
    }

    /**
     * The walk time offers the route to the car in an installed map app; with no place from the device (Play services'
     * location does not answer under Robolectric) the map app starts the route where it finds the user.
     */
    @Test
    fun theWalkTimeOpensTheRouteToTheCarInAnInstalledMapApp() {
        // one map app that builds routes by link is installed
        val maps = ComponentName("ru.yandex.yandexmaps", "ru.yandex.yandexmaps.MapActivity")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(maps)
        packages.addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("yandexmaps") })
        val activity = openPreview()

        tap(taggedNodes(activity.window.decorView, "MeltaTecTestTags.CAR_PREVIEW_WALKTIME").single())
        val sheet = { activity.supportFragmentManager.findFragmentByTag("PedestrianRouteBottomSheet") as? DialogFragment }
        awaitUntil { sheet()?.dialog?.window?.let { "Yandex Maps" in shownTexts(it.decorView) } == true }
        // the sheet's title offers the installed app (not that none is installed)
        val offered = shownTexts(sheet()!!.requireDialog().window!!.decorView)
        assertTrue(offered.toString(), activity.getString(dalrodex.today.R.string.route_to_car_title) in offered)
        tapText(sheet()!!.requireDialog().window!!.decorView, "Yandex Maps")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("ru.yandex.yandexmaps", started?.`package`)
        assertEquals("yandexmaps://maps.yandex.ru/?rtext=~55.75,37.61&rtt=pd", started?.dataString)
    }

    /** A card in the other tariffs' list, below the main cards, hands its tariff (with its checkout) to the click handler. */
    @Test
    fun aCardOfTheOtherTariffsIsSelected() {
        fun tariff(title: String) = TariffItemUiModel(title, "120 min", false, null, TariffType.Fix, false, Checkout(title, null, null))
        val clicked = mutableListOf<TariffItemUiModel>()
        val screen = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        screen.get().setContent {
            CitydriveTheme { Tariffs(TariffsState.TariffsContent(listOf(tariff("Fix")), listOf(tariff("Night"))), onTariffClick = { clicked += it }) }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()

        tapText(screen.get().window.decorView, "Night")
        assertEquals(listOf(tariff("Night")), clicked)
        screen.pause().stop().destroy()
    }

    private companion object {
        /** The payment methods with the partner bonuses off; [secondary]: the user has switched them on before. */
        fun partnerBonuses(secondary: Boolean) = CAR_ANSWERS.getValue("/api/v2/user/payment-methods").replace(
            """"syrovel_loyalty":null""", """"syrovel_loyalty":{"title":"Partner bonuses","subtitle":[{"style":"regular",
            "text":"Rides earn bonuses","url":null}],"icon":"https://img/partner","state":"off","details":{"image":null,
            "title":"Bonus terms","subtitle":"Bonuses pay part of the ride","action_button":{"title":"Got it","action":"close"}},
            "secondary_toggle_activation":$secondary}""")
    }
}
