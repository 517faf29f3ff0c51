/*
 * Follows two promo code links through the activity's deeplink router on one started main screen.
 * The answer function serves DETAILED for the code collection path and for the single code's path,
 * and null for every other path. For the apply link, the test reads the route's flow argument and
 * the input view-model's code. It then saves, expects a PUT carrying the code, and expects a
 * dialog showing DETAILED's banner subtitle. The link with segment=promotions is checked through
 * the discounts view-model's selected tab rather than the screen.
 */
package dalrodex.today.discounts

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.toRoute
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.feature.promocodeinput.PromoCodeInputFragment
import dalrodex.today.feature.promocodeinput.PromoCodeInputRoute
import dalrodex.today.feature.promocodeinput.PromoCodeInputViewModel
import dalrodex.today.sheets.tapText
import discounts.DiscountTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The promo code links as the main screen follows them, through the app's graph: "apply-promocode"
 * opens the code input filled with the link's code, which the server applies when saved, "promocode"
 * the discounts on the link's tab.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeLinksTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theApplyLinkOpensTheCodeInputWithItsCodeAndThePromocodeLinkTheDiscountsTab() {
        val activity = main.start { path, _ -> DETAILED.takeIf { path == "/api/v3/promocodes" || path == "/api/v3/promocodes/promo-1" } }
        // primaryNavController is null until the activity has set up its navigation, so no link is
        // handled before then.
        awaitUntil { activity.primaryNavController != null }
        val navController: NavController = activity.primaryNavController!!

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://apply-promocode?code=SPRING10")
        awaitUntil { main.shown<PromoCodeInputFragment>() != null }
        // toRoute decodes the current back-stack entry's arguments into PromoCodeInputRoute, and
        // its flow records that the input was reached from a link.
        assertEquals("deeplink", navController.currentBackStackEntry!!.toRoute<PromoCodeInputRoute>().flow)
        val input = main.shown<PromoCodeInputFragment>()!!
        // ViewModelProvider on the fragment returns the instance already stored for it under this
        // class, so the code read is the one the screen holds.
        assertEquals("SPRING10", ViewModelProvider(input)[PromoCodeInputViewModel::class.java].uiState.value.promoCode)

        // saved, the code goes to the server, whose answer opens the code's info
        tapText(main.root<PromoCodeInputFragment>()!!, activity.getString(R.string.promo_code_input_save))
        // The subtitle "Minus 20% on weekends" exists only in DETAILED's banner, so finding it in
        // a dialog shows that the server's answer was used.
        awaitUntil { "Minus 20% on weekends" in main.texts<DialogFragment>() }
        assertTrue(main.texts<DialogFragment>().toString(), "Minus 20% on weekends" in main.texts<DialogFragment>())
        // This checks the exact request line, including the JSON body with the code taken from the
        // link.
        assertTrue(main.requests.toString(), """PUT /api/v3/promocodes {"code":"SPRING10"}""" in main.requests)

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://promocode?segment=promotions")
        awaitUntil { main.shown<DiscountsFragment>() != null }
        val discounts = main.shown<DiscountsFragment>()!!
        // segment=promotions has to select DiscountTab.PROMOTIONS, which is read from the
        // view-model's state.
        assertEquals(DiscountTab.PROMOTIONS, ViewModelProvider(discounts)[DiscountsViewModel::class.java].uiState.value.tab)
    }

    private companion object {
        /**
         * One body serves both paths, the save's answer and the code's details, with is_active
         * false and is_enabled true.
         */
        const val DETAILED = """{"promocode_id": "promo-1", "code": "SPRING10",
            "banner": {"title": "Spring rides", "subtitle": "Minus 20% on weekends", "drive_bonus_icon": "https://img/icon",
                "background_image": "https://img/banner"},
            "activation_result": {"background_color": "#FFFFFF", "text_color": "#000000", "title": "", "subtitle": ""},
            "rules": [], "rules_text": {"title": "Valid until May", "text_color": "#333333"}, "info_links": [],
            "is_visible_toggle": true, "is_active": false, "is_enabled": true}"""
    }
}
