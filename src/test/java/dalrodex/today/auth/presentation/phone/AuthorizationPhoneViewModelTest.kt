/*
 * Builds the phone view-model from real repositories over a local server, and a location provider
 * that has no position. The server answers the sign-in path with nonce, state, client and scope
 * fields and every other path with empty country lists. The test first selects a country in the
 * repository, then loads the initial data and feeds a typed number through the formatting flow. It
 * then asks for the sign-in page twice: once with a good answer, checking the page's query and the
 * stored phone, and once after the server has been set to fail.
 */
package dalrodex.today.auth.presentation.phone

import api.ConfigService
import app.analytics3.LoginAnalytics
import app.analytics6.RecordedAnalytics
import app.auth.domain.LoginHintAvailableUseCase
import app.device.DeviceIdProvider
import auth.network.AuthorizationApi
import authorization.repository.AuthorizationRepositoryImpl
import dalrodex.today.LocalServer
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker
import dalrodex.today.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import location.LocationProvider
import model.Country
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ConfigRepositoryImpl
import sid.sdk.init.SID

/**
 * The phone step: the chosen country's code and the typed number, formatted; the number goes to the
 * ID sign-in page as its hint, and when the server fails the screen goes on to the SMS step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthorizationPhoneViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun phoneGoesToIdSignInOrOnToSms() {
        val app = RuntimeEnvironment.getApplication()
        // The answer depends only on the path, so the country load and the sign-in request each
        // get their own body.
        val network = server.startNetwork { _, path, _ ->
            when (path) {
                "/auth/zaltafen" -> """{"nonce":"n-1","state":"s-1","sber_id":"client-1","scope":"openid"}"""
                else -> """{"ourCountries":[],"countries":[]}"""
            }
        }
        val repository = AuthorizationRepositoryImpl(network.retrofit.create(AuthorizationApi::class.java))
        val configRepository = ConfigRepositoryImpl(network.retrofit.create(ConfigService::class.java))
        val analytics = RecordedAnalytics(app)
        SID.Initializer.initialize(app)
        val viewModel = AuthorizationPhoneViewModel(
            object : LocationProvider() {
                override fun onStart() = Unit
                override suspend fun fetchLocation() = null
            },
            repository,
            configRepository,
            DeviceIdProvider(app),
            LoginHintAvailableUseCase(configRepository, network.settings, false),
            LoginAnalytics(analytics.useCase, BackButtonTracker(analytics.useCase)),
            false,
        )

        // The country is selected before loadInitialData, so the loaded state takes the code 375
        // from the repository.
        repository.selectCountry(Country("Belarus", "375"))
        viewModel.loadInitialData()
        // The ten typed digits come out as nine, grouped 2-3-2-2 with spaces, so the final 8 is
        // dropped.
        viewModel.onWatchAndFormatPhoneNumber(flowOf("29-123-45-678"))
        // The wait also requires isLoading to be false, so the initial load has finished before
        // sign-in starts.
        idleUntil { viewModel.state.value!!.let { it.phoneCode == "375" && it.phone == "29 123 45 67" && !it.isLoading } }

        // The full number, country code included, is passed in. It shows up again as utm_content
        // inside the redirect URI, which is itself nested in the page's query.
        viewModel.loginWithSid(null, "375291234567")
        idleUntil { viewModel.state.value!!.sidUri != null }
        val page = viewModel.state.value!!.sidUri!!
        assertEquals("client-1", page.getQueryParameter("client_id"))
        assertEquals("s-1", page.getQueryParameter("state"))
        assertEquals("375291234567", android.net.Uri.parse(page.getQueryParameter("redirect_uri")).getQueryParameter("utm_content"))
        // The same number is also stored in the repository's phone flow.
        assertEquals("375291234567", runBlocking { repository.phoneFlow().first() })

        // With status 500 on the sign-in path, the second call must end with the Unit view event
        // and loading cleared.
        server.statuses["/auth/zaltafen"] = 500
        viewModel.loginWithSid(null, "375291234567")
        idleUntil { viewModel.viewEvents.value == Unit && !viewModel.state.value!!.isLoading }
    }
}
