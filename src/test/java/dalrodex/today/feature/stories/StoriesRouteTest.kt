package dalrodex.today.feature.stories

import androidx.fragment.app.DialogFragment
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "stories" link, as the main screen's link handler opens it: a server on this machine sends the story. */
@RunWith(RobolectricTestRunner::class)
class StoriesRouteTest {
    @get:Rule val main = MainScreenRule()

    private fun banner(id: String, title: String, description: String) = """
        {"id":"$id","layout":{"banner_type":"hustler",
          "texts":{"title":"$title","title_text_color":"#FFFFFF","description":"$description",
                   "description_text_color":"#EEEEEEFF","legal_info_text":"Offer terms apply"},
          "buttons":[{"title":"Book a car","text_color":"#000000","background_color":"#FFFFFF","deeplink":"carshare://map"}],
          "background":{"type":"gradient","gradient":{"start_color":"#3F51B5","end_color":"#1A237E"}}}}"""

    @Test
    fun theStoriesLinkShowsTheServersStoryAndReportsItsBannersSeenOnClose() {
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v3/stories/spring" -> """{"story":{"id":"spring","banners":[
                    ${banner("b1", "Spring rides", "Half price until Sunday")},
                    ${banner("b2", "Night rides", "Free parking after ten")},
                    {"id":"b3","layout":null}]}}"""
                else -> null
            }
        }
        awaitUntil { main.shown<MapFragment>() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://stories?id=spring")
        fun sheet() = activity.supportFragmentManager.findFragmentByTag(StoriesTagNames.tagName) as? StoriesFragment
        fun texts() = sheet()?.dialog?.window?.decorView?.let { dalrodex.today.laidOutTexts(it) }.orEmpty()
        // the user holds the story (a long press pauses it) before it comes, else its pages play through and the
        // sheet closes while the test waits
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }) { sheet()?.isResumed == true }
        ViewModelProvider(sheet()!!)[StoriesViewModel::class.java].setPaused(true)
        awaitUntil { "Spring rides" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Spring rides", "Half price until Sunday", "Book a car", "Offer terms apply")))

        // closing the sheet sends the story's banners as seen (the banner without a layout is not shown)
        (sheet() as DialogFragment).dismiss()
        awaitUntil { main.requests.any { it.startsWith("POST /api/v3/stories/seen") } }
        assertTrue(main.requests.toString(), """POST /api/v3/stories/seen {"banner_ids":["b1","b2"]}""" in main.requests)
    }
}
