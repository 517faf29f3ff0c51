package dalrodex.today.feature.promocode

import androidx.core.os.bundleOf
import androidx.test.platform.app.InstrumentationRegistry
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.tapToggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.snackbar.SnackbarMessage

/**
 * The promo code sheet as the main screen opens it on the payment-method sheet's result: the user's codes from a
 * server on this machine, and a code switched on, or the server's reason when it refuses the switch.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeBottomSheetTest {
    @get:Rule val main = MainScreenRule()

    /** The main screen, with the user's codes from the server, opens the sheet. */
    private fun openSheet() {
        // a finger's device: no view takes focus by itself (a focused code field switches the sheet to code entry)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v3/promocodes/toggle" -> """{"code":400,"text":"The code has expired"}""".takeIf { main.statuses[path] != null }
                "/api/v3/loyalty/promocodes" -> """{"title":"Your promo codes","subtitle":null,"referral_program":null,
                    "partner_subscriptions":[],"promocodes":[{"promocode_id":"p1","code":"SPRING10","is_active":false,
                    "is_enabled":true,"title":"10% off","subtitle":"on any ride","short_title_info":{"title":"10%","image":"i"},
                    "link_title":"Terms","expiration_date_text":"till 31.05"}]}"""
                else -> null
            }
        }
        awaitUntil { main.shown<MapFragment>() != null }

        activity.supportFragmentManager.setFragmentResult("PAYMENT_METHODS", bundleOf("PROMOCODE_SCREEN_KEY" to true))
        awaitUntil { "SPRING10" in main.texts<PromoCodeBottomSheet>() }
    }

    @Test
    fun theSheetShowsTheUsersCodesAndSwitchesOneOn() {
        openSheet()
        val texts = main.texts<PromoCodeBottomSheet>()
        assertTrue(texts.toString(), texts.containsAll(listOf("Your promo codes", "10% off", "on any ride", "SPRING10")))

        tapToggle(main.root<PromoCodeBottomSheet>()!!)
        awaitUntil { main.requests.any { it.startsWith("POST /api/v3/promocodes/toggle") } }
        assertTrue(main.requests.toString(),
            """POST /api/v3/promocodes/toggle {"promocode_id":"p1","is_active":true}""" in main.requests)
    }

    @Test
    fun aRefusedSwitchShowsTheServersReason() {
        main.statuses["/api/v3/promocodes/toggle"] = 400
        openSheet()

        tapToggle(main.root<PromoCodeBottomSheet>()!!)
        fun shown() = main.activity.snackbarController.hostState.currentSnackbarData?.visuals as? SnackbarMessage
        awaitUntil { shown() != null }
        assertEquals("The code has expired", shown()?.message)
    }
}
