/*
 * Checks two routes on one started main screen, in order. A fragment result under the discounts
 * screen's key opens the invite sheet filled from the fake server's referral answer. The fuelmap
 * deep link then starts the refuel activity.
 */
package dalrodex.today.feature.elnolia

import androidx.core.os.bundleOf
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.refuel.presentation.RefuelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The invite-a-friend sheet (J50) on the map graph: the discounts screen's invite result opens it with the server's code
 * (the "referral" deep link's: `ElnoLiaBottomSheetTest`); the "fuelmap" link opens the refuel screen (J32).
 */
@RunWith(RobolectricTestRunner::class)
class ElnoLiaRouteTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theDiscountsInviteResultOpensTheSheetWithTheServersCodeAndTheFuelmapLinkTheRefuelScreen() {
        val activity = main.start { path, _ -> if (path == "/api/v3/promocodes/referral") REFERRAL else null }
        // Each call reads the sheet's texts again, so the waits see the views as they appear.
        val sheetTexts = { main.texts<ElnoLiaBottomSheet>() }

        // An empty bundle is enough, since only the result key is delivered.
        activity.supportFragmentManager.setFragmentResult("DiscountsFragment.elnoLiaKey", bundleOf())
        awaitUntil { "FRIEND10" in sheetTexts() }
        assertTrue(sheetTexts().toString(), sheetTexts().containsAll(listOf("Invite a friend", "FRIEND10")))

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://fuelmap")
        // Peeking leaves the started intent queued, so the next line can still take it with
        // nextStartedActivity.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(RefuelActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    private companion object {
        /**
         * The only answer the fake server gives. "Invite a friend", checked above, is not part of
         * it.
         */
        const val REFERRAL = """{"code":"FRIEND10","rules_text":"Both of you get 300 bonuses","sharing_text":"Ride with FRIEND10",
            "banner":{"title":"Your code","subtitle":"Share it"}}"""
    }
}
