/*
 * Tests StoriesFragment on a bare SheetHost activity, with a FakeServer answering the stories API.
 * openStory installs a SheetHost.Component whose only view-model factory builds StoriesViewModel.
 * It builds it from a StoryMapper, the recorded analytics, a repository over the fake server and
 * the handle. It then opens the story through DeeplinkRouter and returns the host's controller
 * along with the sheet found by its tag. The tests check the shown texts and the seen report sent
 * on close, the next-item event as pages advance, and the error event for a picture that can't
 * load. Each test stops and destroys the host, then idles the main looper.
 */
package dalrodex.today.feature.stories

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.api4.FakeServer
import app.deeplink.DeeplinkRouter
import app.deeplinks.DeeplinkDestination
import app.designsystem.ColorResolver
import app.designsystem.DesignFonts
import app.stories.StoriesAnalytics
import app.stories.StoriesApi
import app.stories.repository.StoriesRepositoryImpl
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import norrelio.CarApi
import norrelio.MeltaTecRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class StoriesFragmentTest {
    /**
     * Builds one banner's JSON with fixed colours, legal text, one button and a gradient
     * background; only the id, type, title and description vary.
     */
    private fun banner(id: String, type: String, title: String, description: String) = """
        {"id":"$id","layout":{"banner_type":"$type",
          "texts":{"title":"$title","title_text_color":"#FFFFFF","description":"$description",
                   "description_text_color":"#EEEEEEFF","legal_info_text":"Offer terms apply"},
          "buttons":[{"title":"Book a car","text_color":"#000000","background_color":"#FFFFFF","deeplink":"carshare://map"}],
          "background":{"type":"gradient","gradient":{"start_color":"#3F51B5","end_color":"#1A237E"}}}}"""

    /** Opens the story "spring" through its deep link, as the router does; its sheet and the host's controller. */
    private fun openStory(server: FakeServer, analytics: RecordedAnalytics): Pair<ActivityController<SheetHost>, StoriesFragment> {
        val app = RuntimeEnvironment.getApplication()
        val repository = StoriesRepositoryImpl(server.retrofit.create(StoriesApi::class.java))
        // Set before the host is built and the story is opened, so the sheet created later finds
        // this component. Its view-model runs its work on a CoroutineScope over Dispatchers.IO,
        // off the main looper.
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
                StoriesViewModel::class.java to { handle ->
                    StoriesViewModel(
                        StoryMapper(app, ColorResolver(DesignColors(app), DesignFonts())),
                        StoriesAnalytics(analytics.useCase), repository, handle, CoroutineScope(Dispatchers.IO),
                    )
                },
            ),
        ), StoriesFragmentComponent {
            // inject does nothing here, so the fragment gets its view-model only through the
            // factory map above.
            override fun inject(fragment: StoriesFragment) = Unit
        }
        // setup() takes the host through create, start and resume, so it can show the sheet.
        val controller = Robolectric.buildActivity(SheetHost::class.java).setup()

        // the deep link carshare://stories?id=spring, as the router opens it
        DeeplinkRouter(MeltaTecRepositoryImpl(server.retrofit.create(CarApi::class.java))).navigate(controller.get(), DeeplinkDestination.Stories("spring"))
        // Runs the router's pending transaction now, so the sheet can be found by its tag straight
        // away; the cast fails if it isn't there.
        controller.get().supportFragmentManager.executePendingTransactions()
        return controller to controller.get().supportFragmentManager.findFragmentByTag(StoriesTagNames.tagName) as StoriesFragment
    }

    @Test
    fun theStoriesDeepLinkShowsTheServersStoryAndReportsItsBannersSeenOnClose() {
        // The fake server matches on method and path. Banner b3 has a null layout, so it is
        // expected neither among the shown pages nor among the seen ids.
        val server = FakeServer { request ->
            when (request) {
                "GET /api/v3/stories/spring" -> """{"story":{"id":"spring","banners":[
                    ${banner("b1", "hustler", "Spring rides", "Half price until Sunday")},
                    ${banner("b2", "nebula", "Night rides", "Free parking after ten")},
                    {"id":"b3","layout":null}]}}"""
                "POST /api/v3/stories/seen" -> "{}"
                else -> null
            }
        }
        val (controller, sheet) = openStory(server, RecordedAnalytics(RuntimeEnvironment.getApplication()))
        // The sheet is a dialog, so its texts are read from the dialog window's decor view, not
        // from the host's views.
        val window = sheet.requireDialog().window!!.decorView
        // the app goes to the background before the story comes: its pages wait (idling the looper plays them)
        controller.pause()
        awaitUntil { "Spring rides" in shownTexts(window) }
        assertTrue(shownTexts(window).containsAll(listOf("Spring rides", "Half price until Sunday", "Book a car", "Offer terms apply")))
        // A recorded request is the method, path and body joined by spaces, so a GET with no body
        // ends in a space.
        assertEquals("GET /api/v3/stories/spring ", server.requests.first())

        // closing the sheet sends the story's banners as seen (the banner without a layout is not shown)
        sheet.dismiss()
        // The seen report is the second request, after the story's GET.
        awaitUntil { server.requests.size == 2 }
        assertEquals("""POST /api/v3/stories/seen {"banner_ids":["b1","b2"]}""", server.requests[1])

        // Tears down the host and idles the looper, so its pending work runs before the test ends.
        controller.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStoryMovingOnToItsNextPageReportsTheNextItem() {
        val server = FakeServer { request ->
            when (request) {
                "GET /api/v3/stories/spring" -> """{"story":{"id":"spring","banners":[
                    ${banner("b1", "hustler", "Spring rides", "Half price until Sunday")},
                    ${banner("b2", "nebula", "Night rides", "Free parking after ten")}]}}"""
                "POST /api/v3/stories/seen" -> "{}"
                else -> null
            }
        }
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        val (controller, _) = openStory(server, analytics)

        // the first page plays out, and the story moves on to its second page
        val seen = mutableListOf<String>()
        awaitUntil {
            // Each poll drains the queued analytics events until poll returns null, and keeps them
            // in seen across polls.
            generateSequence { analytics.poll() }.forEach { seen += "${it.eventName} ${it.payload}" }
            seen.any { it.startsWith("stories_next_item") || it.startsWith("stories_previous_item") }
        }
        // The next-item event must name b2, the page the story moved on to.
        assertTrue(seen.toString(), seen.any { it.startsWith("stories_next_item") && "b2" in it })
        assertTrue(seen.toString(), seen.none { it.startsWith("stories_previous_item") })

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPagesPictureThatCannotLoadIsReportedAsTheStorysError() {
        // This banner has no description and no button, and all four of its picture URLs point at
        // a local port where the fetch fails.
        val server = FakeServer { request ->
            when (request) {
                // the picture's address answers nothing
                "GET /api/v3/stories/spring" -> """{"story":{"id":"spring","banners":[{"id":"b1","layout":{"banner_type":"bandito",
                    "texts":{"title":"Spring rides","title_text_color":"#FFFFFF","description_text_color":"#FFFFFF"},"graphic":{"url_1x":"http://localhost:9/spring.png","url_2x":"http://localhost:9/spring.png",
                    "url_3x":"http://localhost:9/spring.png","url_4x":"http://localhost:9/spring.png"},
                    "background":{"type":"color","color":"#3F51B5"}}}]}}"""
                else -> null
            }
        }
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        val (controller, _) = openStory(server, analytics)

        val seen = mutableListOf<String>()
        awaitUntil {
            generateSequence { analytics.poll() }.forEach { seen += "${it.eventName} ${it.payload}" }
            seen.any { it.startsWith("stories_error") }
        }
        // The error event's payload carries the text about the image.
        assertTrue(seen.toString(), seen.any { it.startsWith("stories_error") && "The image can't be shown" in it })

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
