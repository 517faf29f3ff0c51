/*
 * Opens the business screen from the main menu, then checks what it shows and which /b2b/ requests
 * it sends. openFromTheMenu layers each test's answers over the shared config and profile answers.
 * asked() cuts the request log down to the method and path of the business calls. Three cases are
 * covered. If info is refused with 403, the landing is fetched and its link starts a browser
 * intent. If info answers, its balance and limits show and no landing is asked for. If info fails
 * with 500, the server's text shows and a reload asks for info again.
 */
package dalrodex.today.feature.b2b

import android.content.Intent
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J67: the main menu's business service (shown while the config's `b2b` feature is on) opens the business screen
 * on the map graph, with what the server on this machine (chosen in the debug settings) sends.
 */
@RunWith(RobolectricTestRunner::class)
class B2bRouteTest {
    @get:Rule val main = MainScreenRule()

    /** Opens the business screen from the menu's services, on a server answering [answers] by path. */
    private fun openFromTheMenu(answers: Map<String, String>): MainActivity {
        // The test's own answers are looked up first, with ANSWERS as the fallback, so a test can
        // override a shared path.
        val activity = main.start { path, _ -> answers[path] ?: ANSWERS[path] }
        awaitUntil { main.shown<MapFragment>() != null && "For business" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "For business")
        return activity
    }

    /**
     * For example, "GET /api/v3/b2b/info?x=1 {}" splits on spaces, keeps "GET
     * /api/v3/b2b/info?x=1", and is cut at '?' to "GET /api/v3/b2b/info". Any body and query are
     * dropped.
     */
    private fun asked() = main.requests.filter { "/b2b/" in it }.map { it.split(' ').take(2).joinToString(" ").substringBefore('?') }

    @Test
    fun theBusinessServiceOpensTheLandingForARiderWithoutAnAccountAndItsLinkOpensTheBrowser() {
        // With info refused, the screen is expected to fetch the landing, which is the only
        // business answer this test supplies.
        main.statuses["/api/v3/b2b/info"] = 403
        val activity = openFromTheMenu(mapOf(
            "/api/v3/b2b/landing" to """{"description":[{"icon_url":"","text":"Cars for your company"}],
                "links":[{"title":"Connect","background_color":"#1E88E5","text_color":"#FFFFFF","action_url":"https://b2b.example/connect"}]}""",
        ))
        awaitUntil { "Connect" in main.texts<B2bFragment>() }
        // Comparing the whole list checks the order too, and that nothing else under /b2b/ was
        // asked.
        assertEquals(listOf("GET /api/v3/b2b/info", "GET /api/v3/b2b/landing"), asked())
        assertTrue(main.texts<B2bFragment>().toString(), main.texts<B2bFragment>().containsAll(listOf("Cars for your company", "Connect")))

        tapText(main.root<B2bFragment>()!!, "Connect")
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity returns the next recorded intent or null, hence the ?. calls below.
        val opened = shadowOf(activity).nextStartedActivity
        // Comparing the action and data as one pair makes a failure show both values at once.
        assertEquals(Intent.ACTION_VIEW to "https://b2b.example/connect", opened?.action to opened?.dataString)
    }

    @Test
    fun aRiderWithABusinessAccountSeesItsBalanceAndLimits() {
        openFromTheMenu(mapOf(
            "/api/v3/b2b/info" to """{"balance":{"owner":"Acme Ltd","value":"12 000"},"description":"Rides are paid by Acme",
                "limits":{"title":"Limits","items":[{"title":"Per month","description":"50 000"}]}}""",
        ))
        awaitUntil { "Acme Ltd" in main.texts<B2bFragment>() }
        // When info succeeds, the landing must not be requested at all.
        assertEquals(listOf("GET /api/v3/b2b/info"), asked())
        assertTrue(main.texts<B2bFragment>().toString(),
            main.texts<B2bFragment>().containsAll(listOf("Acme Ltd", "12 000", "Rides are paid by Acme", "Limits", "Per month", "50 000")))
    }

    @Test
    fun aRefusalBeyond403ShowsTheServersReasonAndReloads() {
        // The status stays 500 for the whole test, so the reload fails again. Only the repeated
        // request is checked.
        main.statuses["/api/v3/b2b/info"] = 500
        val activity = openFromTheMenu(mapOf("/api/v3/b2b/info" to """{"code":500,"text":"Business accounts are resting"}"""))
        awaitUntil { "Business accounts are resting" in main.texts<B2bFragment>() }
        assertTrue(main.texts<B2bFragment>().toString(), "Business accounts are resting" in main.texts<B2bFragment>())
        assertEquals(listOf("GET /api/v3/b2b/info"), asked())

        tapText(main.root<B2bFragment>()!!, activity.getString(R.string.reload))
        // The wait counts requests, because the error text on screen stays the same after the
        // reload.
        awaitUntil { asked().size == 2 }
        assertEquals(listOf("GET /api/v3/b2b/info", "GET /api/v3/b2b/info"), asked())
    }

    private companion object {
        /**
         * Shared by both configs paths, so the initial and the later config agree on the b2b
         * feature.
         */
        const val FEATURES = """{"configs":{"features":{"b2b":true}}}"""
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to FEATURES,
            "/api/v3/configs" to FEATURES,
            "/api/v3/user/profile" to MainScreenRule.PROFILE,
        )
    }
}
