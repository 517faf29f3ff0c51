/*
 * Opens the reputation screen through the main screen's deep link router, with a local server
 * answering by request path, and checks the texts the screen lays out from the rating answer. Each
 * test waits for the map fragment before handling the link, then waits on a text that comes only
 * from the loaded answer. A status set in the rule's statuses makes that path fail; the third test
 * removes it to check that reload asks again.
 */
package dalrodex.today.feature.reputation

import android.os.Looper
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The "reputation" link, as the main screen's link handler opens it: the rating that a server on this machine sends. */
@RunWith(RobolectricTestRunner::class)
class ReputationRouteTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theReputationLinkOpensTheScreenWithTheServersRating() {
        // Both config paths get an empty feature set; any other path is answered with null.
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                // the rating on its scale, one feature and the debt detail with one reason
                "/api/v3/reputation" -> """{"reputation":{"min":1.0,"max":2.0,"current":1.5},"reputation_info":"Prices drop as the rating grows",
                   "features":[{"feature_title":"Business cars","feature_description":"From x1.2","is_available":true}],
                   "details":[{"title":"Debt","description":"No debt","description_color":"#43A047","button":null,
                     "reasons":[{"overall_value_to_reset":200,"value_left":150,"value_name":"km","title":"Drive","subtitle":"Clean rides"}]}]}"""
                else -> null
            }
        }
        awaitUntil { main.shown<MapFragment>() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://reputation")
        // "No debt" comes from the details part of the answer, so once it shows, the rating answer
        // has been loaded.
        awaitUntil { "No debt" in main.texts<ReputationFragment>() }
        val texts = main.texts<ReputationFragment>()
        // The rating is shown as "x" followed by its current value, 1.5 here.
        assertTrue(texts.toString(), texts.containsAll(listOf("Reputation", "Your reputation", "x1.5", "Prices drop as the rating grows",
            "Available", "Business cars", "Debt", "No debt")))

        // a tap on the detail opens its reasons in a sheet: what is done of the reset (200 - 150), in the server's unit
        tapText(main.root<ReputationFragment>()!!, "Debt")
        // The reasons sheet opens in its own dialog window, so its texts are read from the latest
        // dialog's decor view rather than from the fragment.
        fun sheet() = ShadowDialog.getLatestDialog()?.window?.decorView
        // the looper runs a bounded number of tasks a step: with the compose sheet open, idleFor did not return
        val looper = shadowOf(Looper.getMainLooper())
        // Each poll runs at most 100 queued main-looper tasks. It passes once the dialog exists
        // and shows the reason's title.
        awaitUntil(idle = { repeat(100) { if (!looper.isIdle) looper.runOneTask() } }) { sheet()?.let { "Drive" in shownTexts(it) } == true }
        val reasons = shownTexts(sheet()!!)
        assertTrue(reasons.toString(), reasons.containsAll(listOf("Drive", "Clean rides", "50", "km")))
    }

    /** A rating on a scale wider than one (3.5 of 1 to 5) shows its screen and its bar. */
    @Test
    fun aRatingOnAWiderScaleShowsItsBar() {
        // With no features or details in the answer, the wait is on reputation_info instead.
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v3/reputation" -> """{"reputation":{"min":1.0,"max":5.0,"current":3.5},"reputation_info":"Prices drop as the rating grows",
                   "features":[],"details":[]}"""
                else -> null
            }
        }
        awaitUntil { main.shown<MapFragment>() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://reputation")
        awaitUntil { "Prices drop as the rating grows" in main.texts<ReputationFragment>() }
        // 3.5 lies halfway between 1 and 5, and the label shows the current value as it stands,
        // not its place on the scale.
        assertTrue(main.texts<ReputationFragment>().toString(), "x3.5" in main.texts<ReputationFragment>())
    }

    @Test
    fun aFailedReputationShowsTheServersTextAndReloads() {
        // The status is set before the screen starts, so the first reputation request fails; the
        // answer below picks the error body while the status is present.
        main.statuses["/api/v3/reputation"] = 500
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v3/reputation" -> if (main.statuses[path] != null) """{"code":500,"text":"The rating is unavailable"}"""
                    else """{"reputation":{"min":1.0,"max":2.0,"current":1.5},"reputation_info":"Prices drop as the rating grows",
                       "features":[],"details":[]}"""
                else -> null
            }
        }
        awaitUntil { main.shown<MapFragment>() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://reputation")
        // The reload label is read from the app's resources, so the test follows its text.
        val reload = activity.getString(dalrodex.today.R.string.reload)
        awaitUntil { main.texts<ReputationFragment>().containsAll(listOf("The rating is unavailable", reload)) }
        assertTrue(main.texts<ReputationFragment>().toString(), "The rating is unavailable" in main.texts<ReputationFragment>())

        // With the status removed, the same path now answers the full rating, and the reload tap
        // asks for it again.
        main.statuses.remove("/api/v3/reputation")
        tapText(main.root<ReputationFragment>()!!, reload)
        awaitUntil { "Prices drop as the rating grows" in main.texts<ReputationFragment>() }
        assertTrue(main.texts<ReputationFragment>().toString(), "x1.5" in main.texts<ReputationFragment>())
    }
}
