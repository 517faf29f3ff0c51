package dalrodex.today.feature.stories

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.heldByTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "stories" link, as the main screen's link handler opens it: a server on this machine sends the story, seen on close. */
@RunWith(RobolectricTestRunner::class)
class StoriesRouteTest {
    @get:Rule val main = MainScreenRule()

    private fun banner(id: String, title: String, description: String) = """
        {"id":"$id","layout":{"banner_type":"hustler",
          "texts":{"title":"$title","title_text_color":"#FFFFFF","description":"$description",
                   "description_text_color":"#EEEEEEFF","legal_info_text":"Offer terms apply"},
          "buttons":[{"title":"Book a car","text_color":"#000000","background_color":"#FFFFFF","deeplink":"carshare://map"}],
          "background":{"type":"gradient","gradient":{"start_color":"#3F51B5","end_color":"#1A237E"}}}}"""

    /** Starts the main screen, whose server answers each other request with [answer], and opens the "spring" story's link. */
    private fun openSpringStory(answer: (path: String) -> String?): MainActivity {
        val activity = main.start { path, _ ->
            if (path == "/api/v3/configs/initial" || path == "/api/v3/configs") """{"configs":{"features":{}}}""" else answer(path)
        }
        awaitUntil { main.shown<MapFragment>() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://stories?id=spring")
        return activity
    }

    @Test
    fun theStoriesLinkOpensTheServersStoryAndReportsItsBannersSeenOnClose() {
        val activity = openSpringStory { path ->
            when (path) {
                "/api/v3/stories/spring" -> """{"story":{"id":"spring","banners":[
                    ${banner("b1", "Spring rides", "Half price until Sunday")},
                    ${banner("b2", "Night rides", "Free parking after ten")},
                    {"id":"b3","layout":null}]}}"""
                else -> null
            }
        }
        fun sheet() = activity.supportFragmentManager.findFragmentByTag(StoriesTagNames.tagName) as? StoriesFragment
        // the sheet gets the server's story (its texts are read in StoriesFragmentTest, on a paused host); its pages
        // may play through and close it before the test closes it
        fun seen() = main.requests.filter { it.startsWith("POST /api/v3/stories/seen") }
        awaitUntil { seen().isNotEmpty() || sheet()?.let { ViewModelProvider(it)[StoriesViewModel::class.java].uiState.value is StoriesUiState.MainContent } == true }
        assertTrue(main.requests.toString(), "GET /api/v3/stories/spring" in main.requests)

        // closing the sheet sends the story's banners as seen (the banner without a layout is not shown)
        (sheet() as? DialogFragment)?.dismiss()
        awaitUntil { seen().isNotEmpty() }
        assertEquals(main.requests.toString(), """POST /api/v3/stories/seen {"banner_ids":["b1","b2"]}""", seen().first())
    }

    @Test
    fun aStoryPlayedThroughWhoseSeenReportAGatewayRefusesClosesTheSheetAndReportsTheError() {
        main.statuses["/api/v3/stories/seen"] = 502
        val activity = openSpringStory { path ->
            when (path) {
                "/api/v3/stories/spring" -> """{"story":{"id":"spring","banners":[${banner("b1", "Spring rides", "Half price until Sunday")}]}}"""
                "/api/v3/stories/seen" -> "<html><body>Bad gateway</body></html>"
                else -> null
            }
        }
        fun sheet() = activity.supportFragmentManager.findFragmentByTag(StoriesTagNames.tagName)
        val queue = heldByTheApp<dalrodex.today.core.room.AppRoomDB>("database").analyticLogsDao()
        fun errors() = queue.getAll().filter { it.eventName == "stories_error" }.map { it.payload }
        // the story's one page plays through: its banner is reported seen, the gateway's page refuses it, the sheet closes
        awaitUntil { sheet() == null && errors().isNotEmpty() }
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /api/v3/stories/seen") })
        assertNull(sheet())
        assertTrue(errors().toString(), errors().any { "HTTP 502" in it })
    }

    @Test
    fun aStoryTheServerFailsToSendClosesTheSheetWithNothingSeen() {
        main.statuses["/api/v3/stories/spring"] = 500
        val activity = openSpringStory { path ->
            when (path) {
                "/api/v3/stories/spring" -> """{"code":500,"text":"Stories are resting"}"""
                else -> null
            }
        }
        fun sheet() = activity.supportFragmentManager.findFragmentByTag(StoriesTagNames.tagName)
        // the sheet asks for the story, then closes itself; its loader keeps idleFor from returning, so the looper runs a
        // bounded number of tasks a step
        val looper = shadowOf(Looper.getMainLooper())
        awaitUntil({ repeat(100) { if (!looper.isIdle) looper.runOneTask() } }) { "GET /api/v3/stories/spring" in main.requests && sheet() == null }
        assertTrue(main.requests.toString(), "GET /api/v3/stories/spring" in main.requests)
        assertNull(sheet())
        assertTrue(main.requests.toString(), main.requests.none { it.startsWith("POST /api/v3/stories/seen") })
    }
}
