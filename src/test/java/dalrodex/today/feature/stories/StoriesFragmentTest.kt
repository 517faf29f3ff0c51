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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/** A story's error path (its sheet on a test host; [StoriesRouteTest] opens a story through the app's link). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class StoriesFragmentTest {
    /** Opens the story "spring" through its deep link, as the router does; its sheet and the host's controller. */
    private fun openStory(server: FakeServer, analytics: RecordedAnalytics): Pair<ActivityController<SheetHost>, StoriesFragment> {
        val app = RuntimeEnvironment.getApplication()
        val repository = StoriesRepositoryImpl(server.retrofit.create(StoriesApi::class.java))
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
            override fun inject(fragment: StoriesFragment) = Unit
        }
        val controller = Robolectric.buildActivity(SheetHost::class.java).setup()

        // the deep link carshare://stories?id=spring, as the router opens it
        DeeplinkRouter().navigate(controller.get(), DeeplinkDestination.Stories("spring"))
        controller.get().supportFragmentManager.executePendingTransactions()
        return controller to controller.get().supportFragmentManager.findFragmentByTag(StoriesTagNames.tagName) as StoriesFragment
    }

    @Test
    fun aPagesPictureThatCannotLoadIsReportedAsTheStorysError() {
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
        assertTrue(seen.toString(), seen.any { it.startsWith("stories_error") && "The image can't be shown" in it })

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
