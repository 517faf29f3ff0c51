/*
 * Drives ZaltaFenAuthPresenter on a Robolectric FragmentActivity with the app's repositories over
 * a LocalServer. onRetry fetches the sign-in parameters and opens a VIEW intent whose query
 * carries them. A redirect intent handed to the activity makes the presenter post the code, state
 * and location, then save the returned user id, token and registration step. The presenter then
 * starts the launcher activity and finishes the current one. Device registration and location are
 * stubbed.
 */
package auth.zaltafen

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.ConfigService
import app.analytics3.LoginAnalytics
import app.analytics6.RecordedAnalytics
import app.legacy.BlockingSetSessionIdUseCase
import app.registration3.NewRegistrationFlowRepositoryImpl
import auth.network.AuthorizationApi
import authorization.repository.AuthorizationRepositoryImpl
import dalrodex.today.LocalServer
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker
import dalrodex.today.awaitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.LocationProvider
import messaging.RegisterDeviceUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.usecase.SaveFlowModelUseCase
import repository.ConfigRepositoryImpl
import session.SessionIdStoreImpl
import sid.sdk.init.SID
import signup.SignUpTokenRepositoryImpl
import userid.UserIdRepositoryImpl

/**
 * The intro's ID sign-in: the button opens the ID page with the server's sign-in parameters, and
 * the page's redirect sends the code to the server, keeps the user's registration data and starts
 * the app again from its launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZaltaFenAuthPresenterTest {
    /**
     * Started inside the test with startNetwork; after the test it stops and its stores are
     * deleted.
     */
    @get:Rule val server = LocalServer()

    @Test
    fun signInOpensTheIdPageAndItsRedirectSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        // Every other request, the sign-in post among them, is answered with state s-1, which
        // matches the redirect's state.
        val network = server.startNetwork { method, path, _ ->
            when ("$method $path") {
                "GET /auth/zaltafen" -> """{"nonce":"n-1","state":"s-1","sber_id":"client-1","scope":"openid+name"}"""
                "GET /signup/step" -> """{"step":"PASSPORT","user_id":"u-9","tokenSDK":"sdk-9"}"""
                else -> """{"state":"s-1"}"""
            }
        }
        val analytics = RecordedAnalytics(app)
        val tokens = SignUpTokenRepositoryImpl(network.store("token"))
        val userIds = UserIdRepositoryImpl(network.store("user"))
        val flows = NewRegistrationFlowRepositoryImpl()
        SID.Initializer.initialize(app)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it has its activity before the
        // presenter is built on it.
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "intro").commitNow()
        val presenter = ZaltaFenAuthPresenter(
            fragment,
            tokens,
            BlockingSetSessionIdUseCase(SessionIdStoreImpl(network.sessions)),
            SaveFlowModelUseCase(flows),
            authorizationRepository = AuthorizationRepositoryImpl(network.retrofit.create(AuthorizationApi::class.java)),
            registerDeviceUseCase = object : RegisterDeviceUseCase {
                override suspend fun registerDevice(sessionId: String) = Result.success(Unit)
            },
            loginAnalytics = LoginAnalytics(analytics.useCase, BackButtonTracker(analytics.useCase)),
            configRepository = ConfigRepositoryImpl(network.retrofit.create(ConfigService::class.java)),
            locationProvider = object : LocationProvider() {
                override fun onStart() = Unit
                override suspend fun fetchLocation() = Location("test").apply { latitude = 55.7; longitude = 37.6 }
            },
            userIdRepository = userIds,
        )

        presenter.onRetry()
        // The parameter request runs off the main thread, so the helper keeps running the main
        // looper until the intent appears.
        val open = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, open.action)
        val page = open.data!!
        assertEquals("client-1", page.getQueryParameter("client_id"))
        assertEquals("s-1", page.getQueryParameter("state"))
        assertEquals("n-1", page.getQueryParameter("nonce"))
        // The server's "openid+name" reads back as "openid name" through getQueryParameter's
        // decoding.
        assertEquals("openid name", page.getQueryParameter("scope"))
        assertEquals("exampleapp://idauth", page.getQueryParameter("redirect_uri"))

        // The redirect arrives as a new intent to the running activity, carrying code c-5 and the
        // state s-1 that the server gave.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://idauth?code=c-5&state=s-1")))
        val restart = nextStartedActivity()
        // The whole request list is the failure message; the post carries the stubbed location and
        // version=23 in its query, and the code, redirect uri and state in its body.
        assertTrue(server.requests.toString(), """POST /auth/zaltafen?lat=55.7&lon=37.6&version=23 {"code":"c-5",""" +
            """"redirectUri":"exampleapp://idauth","state":"s-1","appcode":["cs","common"]}""" in server.requests)
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
        assertTrue(controller.get().isFinishing)
        // These three values come from the /signup/step answer: user_id, tokenSDK and step.
        assertEquals("u-9", runBlocking { userIds.getUserId() })
        assertEquals("sdk-9", runBlocking { tokens.getToken().first() })
        assertEquals("PASSPORT", flows.getModel()?.step)
    }

    /** The next activity that the app started, running the main thread until it comes. */
    private fun nextStartedActivity(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // nextStartedActivity consumes the intent it returns, so each call sees the next one
        // started.
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { next = app.nextStartedActivity; next != null }
        return next ?: error("no activity started")
    }
}
