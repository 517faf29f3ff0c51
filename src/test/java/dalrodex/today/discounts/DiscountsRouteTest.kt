/*
 * Drives the discounts screen from the main menu, with MainScreenRule answering each request path
 * from a fixed map. Each test starts the activity and waits for the map and the menu entry. It
 * then taps its way in by visible text and checks the screen's texts, the requests the rule logged
 * and the switch states. The first test follows the code list, the toggle request and its effect,
 * the promotions tab and the move to the code input. The second makes the code list fail, then
 * empties main.statuses so that the reload gets the normal list.
 */
package dalrodex.today.discounts

import androidx.compose.ui.state.ToggleableState
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.feature.promocodeinput.PromoCodeInputFragment
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.tapToggle
import dalrodex.today.sheets.toggleStates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The discounts screen (J48, J49) as the main menu's entry opens it on the app's graph, with the server on this
 * machine (chosen in the debug settings): the user's codes, a code switched on, the code input, the promotions.
 */
@RunWith(RobolectricTestRunner::class)
class DiscountsRouteTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theMenuEntryListsTheCodesSwitchesOneOnOpensTheInputAndShowsThePromotions() {
        // The second argument is ignored, and any path outside ANSWERS is answered with null.
        val activity = main.start { path, _ -> ANSWERS[path] }
        // Both conditions are needed because the entry is found by its text among all of the
        // window's views, and it may not be laid out as soon as the map fragment exists.
        awaitUntil { main.shown<MapFragment>() != null && "Promo codes and discounts" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "Promo codes and discounts")

        awaitUntil { "10% off" in main.texts<DiscountsFragment>() }
        val texts = main.texts<DiscountsFragment>()
        // containsAll ignores order and extra texts. Passing texts.toString() as the message means
        // a miss prints everything the fragment shows.
        assertTrue(texts.toString(), texts.containsAll(listOf("Promo codes", "10% off", "on any ride", "SPRING10")))

        // The fixture's only code, p1, has is_enabled false, and the request expected next sends
        // is_active true for it.
        tapToggle(main.root<DiscountsFragment>()!!)
        // The wait matches any toggle request by prefix, and the assertion then checks the exact
        // line and body. A wrong body therefore fails with the full request log instead of timing
        // out.
        awaitUntil { main.requests.any { it.startsWith("POST /api/v3/promocodes/toggle") } }
        assertTrue(main.requests.toString(),
            main.requests.contains("""POST /api/v3/promocodes/toggle {"promocode_id":"p1","is_active":true}"""))
        // once the server took it, the switch shows on
        awaitUntil { toggleStates(main.root<DiscountsFragment>()!!).firstOrNull() == ToggleableState.On }
        // The wait uses firstOrNull because no switch may be laid out yet, and first() here cannot
        // throw because the wait has already seen one.
        assertEquals(ToggleableState.On, toggleStates(main.root<DiscountsFragment>()!!).first())

        // Both texts checked next come from the single banner in the /api/v3/banners/promotions
        // answer.
        tapText(main.root<DiscountsFragment>()!!, "Promotions")
        awaitUntil { "Summer rides" in main.texts<DiscountsFragment>() }
        assertTrue(main.texts<DiscountsFragment>().contains("Every weekend"))

        // the input button hands the screen on to the code input
        tapText(main.root<DiscountsFragment>()!!, "Promo codes")
        // Tapping "Promo codes" goes back to the codes tab, and its input entry has to be shown
        // before it can be tapped.
        awaitUntil { "Enter a promo code" in main.texts<DiscountsFragment>() }
        tapText(main.root<DiscountsFragment>()!!, "Enter a promo code")
        awaitUntil { main.shown<PromoCodeInputFragment>() != null }
        assertTrue(main.shown<PromoCodeInputFragment>() != null)
    }

    @Test
    fun aFailedCodeListShowsTheServersTextAndReloads() {
        // This is set before start so that the very first code list request already fails.
        main.statuses["/api/v3/loyalty/promocodes"] = 500
        // While the status entry exists, the code list is answered with an error body whose text
        // the screen is expected to show.
        val activity = main.start { path, _ ->
            if (path == "/api/v3/loyalty/promocodes" && main.statuses[path] != null) """{"code":500,"text":"Codes are unavailable"}""" else ANSWERS[path]
        }
        awaitUntil { main.shown<MapFragment>() != null && "Promo codes and discounts" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "Promo codes and discounts")
        // The reload label is read from resources so that it matches the string the screen uses.
        val reload = activity.getString(dalrodex.today.R.string.reload)
        awaitUntil { main.texts<DiscountsFragment>().containsAll(listOf("Codes are unavailable", reload)) }
        assertTrue(main.texts<DiscountsFragment>().toString(), "Codes are unavailable" in main.texts<DiscountsFragment>())

        // Removing the entry makes the answer function fall back to ANSWERS, so the reload
        // receives the list with "10% off".
        main.statuses.remove("/api/v3/loyalty/promocodes")
        tapText(main.root<DiscountsFragment>()!!, reload)
        awaitUntil { "10% off" in main.texts<DiscountsFragment>() }
        assertTrue(main.texts<DiscountsFragment>().toString(), "10% off" in main.texts<DiscountsFragment>())
    }

    private companion object {
        // the promotions come from the banner service
        const val FEATURES = """{"configs":{"features":{"banners":true}}}"""
        /**
         * The two configs paths get the same body so that both config requests turn the banner
         * feature on.
         */
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to FEATURES,
            "/api/v3/configs" to FEATURES,
            "/api/v3/user/profile" to MainScreenRule.PROFILE,
            // one promo code, switched off until toggled; one promotion banner
            "/api/v3/loyalty/promocodes" to """{"title":"Your promo codes","subtitle":null,"referral_program":null,
                "partner_subscriptions":[],"promocodes":[{"promocode_id":"p1","code":"SPRING10","is_active":true,
                "is_enabled":false,"title":"10% off","subtitle":"on any ride","short_title_info":{"title":"10%","image":"i"},
                "link_title":"Terms","expiration_date_text":"till 31.05"}]}""",
            "/api/v3/banners/promotions" to """{"banners":[{"id":"b1","is_closable":false,
                "title":{"text":"Summer rides","color":"#000000"},"subtitle":{"text":"Every weekend","color":"#333333"},
                "background":{"color":"#FFFFFF","gradient":null,"image":null},"image":null,"button":null,
                "action":{"type":"deeplink","link":"app://debt"}}]}""",
        )
    }
}
