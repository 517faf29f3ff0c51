package dalrodex.today.feature.useful

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import app.analytics6.RecordedAnalytics
import app.api4.FakeServer
import app.stories.StoriesApi
import app.stories.repository.StoriesRepositoryImpl
import app.useful.UsefulAnalytics
import com.galvevo.sdk.stories.ui.list.StoriesList
import dalrodex.today.awaitUntil
import dalrodex.today.feature.HiltFragmentHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import java.util.function.Function
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storyusecase.GetStoryByCodeUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class UsefulFragmentTest {
    private fun View.find(type: Class<*>): View? =
        if (type.isInstance(this)) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    @Test
    fun theUsefulRouteOpensTheFeedThatTheServerNamesForUseful() {
        val app = RuntimeEnvironment.getApplication()
        val server = FakeServer { request ->
            if (request == "GET /api/v3/stories/codes/useful") """{"feed_id":"useful-articles","tags":["city"]}""" else null
        }
        val repository = StoriesRepositoryImpl(server.retrofit.create(StoriesApi::class.java))
        HiltFragmentHost.viewModels = mapOf(
            UsefulViewModel::class.java to Function<SavedStateHandle, ViewModel> { _ ->
                UsefulViewModel(GetStoryByCodeUseCase(repository), UsefulAnalytics(RecordedAnalytics(app).useCase))
            },
        )
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), UsefulFragmentInjector {
            override fun injectUsefulFragment(fragment: UsefulFragment) = Unit
        }
        val controller = Robolectric.buildActivity(HiltFragmentHost::class.java).setup()
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = UsefulRoute) { defineUsefulRoute() }
        val root = controller.get().requireViewById<View>(android.R.id.content)

        // the feed that the server names is handed to the stories SDK's list; the stand-in SDK has no articles
        awaitUntil { root.find(StoriesList::class.java) != null && "Nothing here yet" in shownTexts(root) }
        assertEquals(listOf("GET /api/v3/stories/codes/useful "), server.requests)
        assertTrue(host.childFragmentManager.fragments.single() is UsefulFragment)
        assertTrue(shownTexts(root).containsAll(listOf("Useful", "Nothing here yet", "Articles will appear here soon")))

        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
