package dalrodex.today.feature.b2b

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.api4.NetworkModule
import app.b2b.repository.B2bApi
import app.b2b.repository.B2bRepositoryImpl
import app.designsystem.ColorResolver
import app.designsystem.DesignFonts
import app.mainmenu.ServiceItem
import app.retrofit.converter.asConverterFactory
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.routeApp
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@Serializable
internal object B2bMapStub

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class B2bRouteTest {
    private val asked = mutableListOf<String>()

    /** The business server: [answers] by path (status and body); other paths are unexpected. */
    private fun api(answers: Map<String, Pair<Int, String>>) = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            asked += request.url.encodedPath
            val (code, body) = answers[request.url.encodedPath] ?: error("unexpected ${request.url}")
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
        .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
        .create(B2bApi::class.java)

    /** Opens the business screen from the services grid, as the main screen does, on a server answering [answers]. */
    private fun openFromServicesGrid(answers: Map<String, Pair<Int, String>>): ActivityController<SheetHost> {
        val app = RuntimeEnvironment.getApplication()
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(B2bViewModel::class.java to { _ ->
                B2bViewModel(B2bRepositoryImpl(api(answers)), ColorResolver(DesignColors(app), DesignFonts()))
            }),
        ), B2bFragmentInjector {
            override fun inject(fragment: B2bFragment) = Unit
        }
        val controller = Robolectric.buildActivity(SheetHost::class.java).setup()
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = B2bMapStub) {
            fragment<Fragment, B2bMapStub>()
            addB2bFragment()
        }
        // the services grid's business item
        host.navController.routeApp(ServiceItem.ServiceType.B2bType)
        return controller
    }

    @Test
    fun theBusinessServiceOpensTheLandingForARiderWithoutAnAccountAndItsLinkOpensTheBrowser() {
        val controller = openFromServicesGrid(mapOf(
            "/api/v3/b2b/info" to (403 to "{}"),
            "/api/v3/b2b/landing" to (200 to """{"description":[{"icon_url":"","text":"Cars for your company"}],
                "links":[{"title":"Connect","background_color":"#1E88E5","text_color":"#FFFFFF","action_url":"https://b2b.example/connect"}]}"""),
        ))
        val activity = controller.get()
        val root = activity.requireViewById<android.view.View>(android.R.id.content)
        awaitUntil { "Connect" in shownTexts(root) }
        assertEquals(listOf("/api/v3/b2b/info", "/api/v3/b2b/landing"), asked)
        assertTrue(shownTexts(root).containsAll(listOf("Cars for your company", "Connect")))

        tapText(root, "Connect")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://b2b.example/connect", opened.action to opened.dataString)

        controller.pause().stop().destroy()
        awaitUntil { true }
    }

    @Test
    fun aRiderWithABusinessAccountSeesItsBalanceAndLimits() {
        val controller = openFromServicesGrid(mapOf(
            "/api/v3/b2b/info" to (200 to """{"balance":{"owner":"Acme Ltd","value":"12 000"},"description":"Rides are paid by Acme",
                "limits":{"title":"Limits","items":[{"title":"Per month","description":"50 000"}]}}"""),
        ))
        val root = controller.get().requireViewById<android.view.View>(android.R.id.content)
        awaitUntil { "Acme Ltd" in shownTexts(root) }
        assertEquals(listOf("/api/v3/b2b/info"), asked)
        assertTrue(shownTexts(root).containsAll(listOf("Acme Ltd", "12 000", "Rides are paid by Acme", "Limits", "Per month", "50 000")))

        controller.pause().stop().destroy()
        awaitUntil { true }
    }
}
