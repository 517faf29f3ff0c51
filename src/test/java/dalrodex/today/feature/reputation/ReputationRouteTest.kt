package dalrodex.today.feature.reputation

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.api4.NetworkModule
import app.designsystem.ColorResolver
import app.designsystem.DesignFonts
import app.retrofit.converter.asConverterFactory
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import kotlinx.serialization.Serializable
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reputation.MeltaTecRepository
import reputation.repository.ReputationRepositoryImpl
import retrofit2.Retrofit

@Serializable
internal object ReputationMapStub

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class ReputationRouteTest {

    /** The reputation server: the rating on its scale, one feature and the debt detail with one reason. */
    private val service = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            assertEquals("/api/v3/reputation", request.url.encodedPath)
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("").body(
                """{"reputation":{"min":1.0,"max":2.0,"current":1.5},"reputation_info":"Prices drop as the rating grows",
                   "features":[{"feature_title":"Business cars","feature_description":"From x1.2","is_available":true}],
                   "details":[{"title":"Debt","description":"No debt","description_color":"#43A047","button":null,
                     "reasons":[{"overall_value_to_reset":200,"value_left":150,"value_name":"km","title":"Drive","subtitle":"Clean rides"}]}]}"""
                    .toResponseBody("application/json".toMediaType())
            ).build()
        }).build())
        .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
        .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
        .create(MeltaTecRepository::class.java)

    @Test
    fun theReputationLinkOpensTheScreenWithTheServersRating() {
        val app = RuntimeEnvironment.getApplication()
        var model: ReputationViewModel? = null
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(ReputationViewModel::class.java to { _ ->
                ReputationViewModel(ReputationRepositoryImpl(service), ColorResolver(DesignColors(app), DesignFonts()))
                    .also { model = it }
            }),
        ), ReputationInjector {
            override fun injectReputationFragment(reputationFragment: ReputationFragment) = Unit
        }
        val controller = Robolectric.buildActivity(SheetHost::class.java).setup()
        val activity = controller.get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = ReputationMapStub) {
            fragment<Fragment, ReputationMapStub>()
            addReputationRoute()
        }

        // as DeeplinkRouter opens the "reputation" link (and the menu its item) on the main graph
        host.navController.navigate(ReputationRoute)
        awaitUntil { model?.uiState?.value is ReputationState.Content }
        val root = activity.requireViewById<android.view.View>(android.R.id.content)
        awaitUntil { "No debt" in shownTexts(root) }
        assertTrue(shownTexts(root).containsAll(listOf("Reputation", "Your reputation", "x1.5", "Prices drop as the rating grows",
            "Available", "Business cars", "Debt", "No debt")))
        // a reason shows what is done of the distance that resets it: 200 - 150 = 50 km, a quarter
        val reason = (model!!.uiState.value as ReputationState.Content).details.single().reasons.single()
        assertEquals("50" to 0.25f, reason.valueDone to reason.progress)

        controller.pause().stop().destroy()
        awaitUntil { true }
    }
}
