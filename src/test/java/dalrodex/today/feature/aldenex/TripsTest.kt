package dalrodex.today.feature.aldenex

import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.taggedNodes
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trip history as the main menu opens it (the app's own graph, the server on this machine through the debug
 * settings): the trips by month, and a trip's details with its lost benefit.
 */
@RunWith(RobolectricTestRunner::class)
class TripsTest {
    @get:Rule val main = MainScreenRule()
    private val requests = main.requests

    /** Taps the top bar's back icon in the compose content under [root]. */
    private fun tapBack(root: android.view.View) = tap(taggedNodes(root, "TopAppBarTestTags.ICON").last())

    @Test
    fun theMenusTripsShowTheTripsByMonthAndATripsDetails() {
        val activity = main.start { path, _ -> ANSWERS[path] }
        awaitUntil { main.shown<MapFragment>() != null && "Trips" in shownTexts(activity.window.decorView) }

        tapText(activity.window.decorView, "Trips")
        awaitUntil { "450 ₽" in main.texts<AldeNexFragment>() }
        val trips = main.root<AldeNexFragment>()!!
        // one heading a month, each month's trips under it
        assertTrue("${laidOutTexts(trips)} $requests", laidOutTexts(trips).containsAll(listOf("MARCH 2025", "300 ₽", "120 ₽", "FEBRUARY 2025", "450 ₽")))
        assertTrue(requests.toString(), "GET /api/v2/orders/history?page=1&page_size=30" in requests)
        // each trip shows when it started, in the machine's zone
        val started = java.time.ZonedDateTime.parse("2025-03-10T09:15:00+03:00")
            .format(java.time.format.DateTimeFormatter.ofPattern("d MMMM, HH:mm").withZone(java.time.ZoneId.systemDefault()))
        assertTrue("${laidOutTexts(trips)}", started in laidOutTexts(trips))

        tapText(trips, "300 ₽")
        awaitUntil { "Kia Rio" in laidOutTexts(trips) }
        assertTrue("${laidOutTexts(trips)}", laidOutTexts(trips).containsAll(listOf("Trip details", "Kia Rio", "Tverskaya 1", "Arbat 5",
            "Ride, 30 min", "300.00 ₽", "Service fee included")))
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /api/v2/orders/o-1/details") })
        // the lost benefit (on in the config) shows its rows once tapped open
        assertTrue("You could have saved" in laidOutTexts(trips) && "Bonuses" !in laidOutTexts(trips))
        tapText(trips, "You could have saved")
        awaitUntil { "Bonuses" in laidOutTexts(trips) }
        assertTrue(laidOutTexts(trips).containsAll(listOf("Bonuses", "+30")))

        // the top bar's back leads to the trips, then to the map
        tapBack(trips)
        awaitUntil { "450 ₽" in laidOutTexts(trips) }
        assertTrue(laidOutTexts(trips).toString(), "Kia Rio" !in laidOutTexts(trips))
        tapBack(trips)
        awaitUntil { main.shown<MapFragment>() != null }
        assertTrue(main.shown<MapFragment>() != null)
    }

    /** A failed history: the error screen with the server's text; its reload asks again and shows the trips. */
    @Test
    fun aFailedTripListShowsTheServersTextAndReloads() {
        main.statuses["/api/v2/orders/history"] = 500
        val activity = main.start { path, _ ->
            if (path == "/api/v2/orders/history" && main.statuses[path] != null) """{"code":500,"text":"The history is unavailable"}""" else ANSWERS[path]
        }
        awaitUntil { main.shown<MapFragment>() != null && "Trips" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "Trips")
        val reload = activity.getString(dalrodex.today.R.string.reload)
        awaitUntil { main.texts<AldeNexFragment>().containsAll(listOf("The history is unavailable", reload)) }

        main.statuses.remove("/api/v2/orders/history")
        tapText(main.root<AldeNexFragment>()!!, reload)
        awaitUntil { "450 ₽" in main.texts<AldeNexFragment>() }
        assertTrue(main.texts<AldeNexFragment>().toString(), "450 ₽" in main.texts<AldeNexFragment>())
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{"syrovel_lost_benefit":true}}}""",
            "/api/v3/configs" to """{"configs":{"features":{"syrovel_lost_benefit":true}}}""",
            "/api/v2/orders/history" to """{"orders":[
                {"date":"2025-03-01T00:00:00+03:00","orders":[{"order_id":"o-1","started_at":"2025-03-10T09:15:00+03:00","amount":"300 ₽"},
                  {"order_id":"o-2","started_at":"2025-03-02T18:00:00+03:00","amount":"120 ₽"}]},
                {"date":"2025-02-01T00:00:00+03:00","orders":[{"order_id":"o-3","started_at":"2025-02-20T08:00:00+03:00","amount":"450 ₽"}]}]}""",
            "/api/v2/orders/o-1/details" to """{"car":{"number":"A123BC77","model":"Kia Rio","image":null},
                "location_start":{"timestamp":"2025-03-10T09:15:00+03:00","address":"Tverskaya 1"},
                "location_finish":{"timestamp":"2025-03-10T09:45:00+03:00","address":"Arbat 5"},
                "details":{"rows":[{"left":{"text":"Ride, 30 min","icon_url":null,"color":"#212121","font_style":"Body"},
                  "right":{"text":"300.00 ₽","icon_url":null,"color":"#212121","font_style":"Body"}}],
                  "bottom_text":{"text":"Service fee included","icon_url":null,"color":"#757575","font_style":"Caption 1"},
                  "lost_benefit":{"title":"You could have saved","state":"collapsed","badge":null,"info_icon":null,
                    "expanded":{"items":[[{"title":"Bonuses","value":"+30","icon":null}]]},"action_button":null,"info_details":null}}}""",
        )
    }
}
