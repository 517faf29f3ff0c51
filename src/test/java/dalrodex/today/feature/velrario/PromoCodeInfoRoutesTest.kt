/*
 * Opens the promo code and partner bonus dialogs by posting fragment results to the main
 * activity's fragment manager, then checks their texts and the requests they send. MainScreenRule
 * starts the activity against answers looked up by path, first in failing and then in ANSWERS, and
 * main.statuses sets a path's status code. Each request is recorded in main.requests as its
 * method, its path and any body, and every read of that list here holds its lock. Each test waits
 * with awaitUntil instead of fixed delays.
 */
package dalrodex.today.feature.velrario

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity
import dalrodex.today.sheets.tapToggle
import dalrodex.today.sheets.viewTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The promo code info sheet (J48) and the partner bonus settings and card info sheets (J52), opened as MainActivity's
 * MainResultRouter opens them from the results other screens post; each shows what a server on this machine
 * (chosen in the debug settings) sends.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeInfoRoutesTest {
    @get:Rule val main = MainScreenRule()
    /**
     * Entries look like "GET /path" or "POST /path {body}". Every read of this list below runs
     * inside synchronized(asked).
     */
    private val asked = main.requests
    /**
     * Holds per-path bodies that take precedence over ANSWERS. A test fills it before calling
     * startMain.
     */
    private val failing = mutableMapOf<String, String>()

    /**
     * Returns the started activity once the map screen is shown. A path found in neither map is
     * answered with null.
     */
    private fun startMain() = main.start { path, _ -> failing[path] ?: ANSWERS[path] }.also { awaitUntil { main.shown<MapFragment>() != null } }

    @Test
    fun discountsOpenThePromoCodeInfoAndItsSwitchTurnsTheCodeOn() {
        // The id and the code travel under DiscountsFragment's keys. The id "promo-1" selects the
        // promocodes answer in ANSWERS.
        startMain().supportFragmentManager.setFragmentResult(
            "DiscountsFragment.velraRioKey",
            bundleOf("DiscountsFragment.Id" to "promo-1", "DiscountsFragment.Code" to "SPRING"),
        )
        var shown = emptyList<String>()
        // The check keeps polling until the subtitle appears. shown keeps the list from the last
        // poll for the assertion below.
        awaitUntil {
            shown = main.texts<DialogFragment>()
            "Minus 20% on weekends" in shown
        }
        assertTrue(shown.toString(), "Spring rides" in shown && "Valid until May" in shown)

        // The banner's switch sends the code's id (not its text) to the server, then the code is read again.
        tapToggle(main.root<DialogFragment>()!!)
        // Waits for two reads of the code: the first opening, and the read after the toggle.
        awaitUntil { synchronized(asked) { asked.count { it == "GET /api/v3/promocodes/promo-1" } == 2 } }
        synchronized(asked) {
            // The answer has is_active false, so the toggle sends true together with the code's
            // id.
            assertTrue(asked.toString(), """POST /api/v3/promocodes/toggle {"promocode_id":"promo-1","is_active":true}""" in asked)
            // Exactly two reads, so the toggle causes one reload and no more.
            assertEquals(asked.toString(), 2, asked.count { it == "GET /api/v3/promocodes/promo-1" })
        }
    }

    @Test
    fun aRefusedCardConnectionShowsTheErrorAndLetsTheRiderTryAgain() {
        // The agree call gets this error body and status 400 instead of its order answer.
        failing["/api/v3/syrovel/agree"] = """{"success": false, "code": 400, "text": "Card service unavailable"}"""
        main.statuses["/api/v3/syrovel/agree"] = 400
        val activity = startMain()
        activity.supportFragmentManager.setFragmentResult("PAYMENT_METHODS", bundleOf("SYROVEL_INFO_DIALOG_KEY" to FlowScreenTypeForPayment.BOOKING))
        // Looks the button up again on every call. The result stays null until the info dialog's
        // view exists.
        val button = { main.shown<GarlaVikInfoDialogFragment>()?.view?.findViewById<View>(dalrodex.today.R.id.connectButton) }
        awaitUntil { button()?.isEnabled == true }
        button()!!.performClick()
        val alert = { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        // Waits for the error alert and for the button to be enabled again after the failure.
        awaitUntil { alert() != null && button()?.isEnabled == true }
        val dialog = alert()
        // The alert's message is the text field of the error body set above.
        assertEquals("Card service unavailable", dialog?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString())
        assertTrue("the button opens again for another try", button()?.isEnabled == true)
        // No activity was started for a result after the refused agree call.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        dialog!!.dismiss()
    }

    @Test
    fun paymentMethodsOpenThePartnerBonusSettings() {
        startMain().supportFragmentManager.setFragmentResult("PAYMENT_METHODS", bundleOf("SYROVEL_SETTINGS_DIALOG_KEY" to true))
        var shown = emptyList<String>()
        awaitUntil {
            shown = main.root<GarlaVikSettingsDialogFragment>()?.let { viewTexts(it) }.orEmpty()
            "Half of the ride" in shown
        }
        // 1250 is the balance from the settings answer, and "Half of the ride" is the title of its
        // selected option p50.
        assertTrue(shown.toString(), "1250" in shown && "Half of the ride" in shown)
        // startsWith lets any query string follow the path.
        synchronized(asked) { assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/v3/syrovel/settings") }) }
    }

    @Test
    fun aRefusedSaveOfThePartnerBonusSettingsShowsItsErrorOnce() {
        startMain().supportFragmentManager.setFragmentResult("PAYMENT_METHODS", bundleOf("SYROVEL_SETTINGS_DIALOG_KEY" to true))
        awaitUntil { "Half of the ride" in main.root<GarlaVikSettingsDialogFragment>()?.let { viewTexts(it) }.orEmpty() }
        // Set only after the first load, so the initial GET still succeeds and only later settings
        // calls get 400.
        main.statuses["/api/v3/syrovel/settings"] = 400
        // Taps within a second of the clock's start are ignored by the click action.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        main.root<GarlaVikSettingsDialogFragment>()!!.findViewById<View>(dalrodex.today.R.id.secondaryButton)!!.performClick()
        // Returns every AlertDialog shown so far, read again on each call.
        val errors = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>() }
        awaitUntil { errors().isNotEmpty() }
        // Drains the looper after the first alert, so a second alert would already appear in the
        // count.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        synchronized(asked) { assertTrue(asked.toString(), asked.any { it.startsWith("PUT /api/v3/syrovel/settings") }) }
        assertEquals("one error dialog for one failed save", 1, errors().size)
    }

    @Test
    fun thePaymentSheetOpensThePartnerCardInfoAndItsButtonStartsTheCardPayment() {
        val activity = startMain()
        activity.supportFragmentManager.setFragmentResult(
            "PAYMENT_METHODS",
            bundleOf("SYROVEL_INFO_DIALOG_KEY" to FlowScreenTypeForPayment.BOOKING),
        )
        var info: GarlaVikInfoDialogFragment? = null
        awaitUntil {
            info = main.shown<GarlaVikInfoDialogFragment>()
            // the button opens once the card's picture has loaded or failed
            info?.view?.let { viewTexts(it) }.orEmpty().contains("Pay with partner points") &&
                info?.view?.findViewById<View>(dalrodex.today.R.id.connectButton)?.isEnabled == true
        }
        assertTrue(info?.view?.let { viewTexts(it) }.toString(), info?.view?.let { viewTexts(it) }.orEmpty().contains("Partner card"))

        info!!.requireView().findViewById<View>(dalrodex.today.R.id.connectButton)!!.performClick()
        var started: android.content.Intent? = null
        awaitUntil {
            // Holds the intent of the next activity started for a result, or null until the
            // button's flow launches one.
            started = shadowOf(activity).nextStartedActivityForResult?.intent
            started != null
        }
        assertEquals(SberAcquiringActivity::class.java.name, started?.component?.className)
        // EXTRA_URL carries the order_id string from the agree answer unchanged.
        assertEquals("https://pay.example.test/order-7", started?.getStringExtra("EXTRA_URL"))
        synchronized(asked) { assertTrue(asked.toString(), asked.any { it.startsWith("POST /api/v3/syrovel/agree") }) }
    }

    private companion object {
        /**
         * Keyed by path alone, so every method on a path gets the same body: GET and PUT on the
         * settings path, for example.
         */
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}""",
            "/api/v3/promocodes/promo-1" to """{"promocode_id": "promo-1", "code": "SPRING",
                "banner": {"title": "Spring rides", "subtitle": "Minus 20% on weekends", "drive_bonus_icon": "https://img/icon",
                    "background_image": "https://img/banner"},
                "activation_result": {"background_color": "#FFFFFF", "text_color": "#000000", "title": "", "subtitle": ""},
                "rules": [], "rules_text": {"title": "Valid until May", "text_color": "#333333"}, "info_links": [],
                "is_visible_toggle": true, "is_active": false, "is_enabled": true}""",
            "/api/v3/syrovel/settings" to """{"enabled": true, "balance": 1250, "description": "Pay with partner bonuses",
                "details_link": "https://example.test/details", "selected_percent_option_id": "p50",
                "percent_options": [{"id": "p50", "title": "Half of the ride", "disabled": false},
                    {"id": "p100", "title": "The whole ride", "disabled": false}]}""",
            "/api/v3/syrovel/info" to """{"title": "Partner card", "description": "Pay with partner points", "bonuses": [],
                "image_url": "http://127.0.0.1:1/card", "link": "https://example.test/conditions.pdf"}""",
            "/api/v3/syrovel/agree" to """{"code": "ok", "order_id": "https://pay.example.test/order-7"}""",
        )
    }
}
